/*
 * Singleton that loads a model into an ImageView through c_2. Each overload fills in defaults (0
 * for placeholder and error resource, a null context) and ends in loadImageWithOptions or
 * loadCircleImageWithOptions, which build an options object, apply it to the request and target
 * the view. The circle path starts its options from f_2.o0() instead of f_2.p0() and calls m(h.a)
 * again on the request.
 */
package app.tips;

import android.content.Context;
import android.widget.ImageView;

import c.d.a.c_2;
import c.d.a.k.j.h;
import c.d.a.o.a;
import c.d.a.o.f_2;

public class ImageLoader {


    public static volatile ImageLoader instance;

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    public void loadImage(Context context, ImageView imageView, Object model) {
        loadImageWithPlaceholder(context, imageView, model, 0);
    }


    public void loadImageWithPlaceholder(Context context, ImageView imageView, Object model, int placeholderId) {

        loadImageWithOptions(context, imageView, model, placeholderId, 0);
    }

    public void loadImageWithOptions(Context context, ImageView imageView, Object model, int placeholderId, int errorId) {

        // Placeholder and error ids go straight into the options, and the shorter overloads pass 0
        // for any id they do not take.
        a options = f_2.p0();
        options.m(h.a).n().i0(true).Z(placeholderId).p(errorId);
        try {
            // A null context falls back to the ImageView's own, and anything thrown while building
            // or starting the load is printed and swallowed.
            c_2.s((context == null ? imageView.getContext() : context)).p(model).a(options).z0(imageView);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Passes a null context, so the ImageView's own context is used.
     */
    public void loadImageSimple(ImageView imageView, Object model) {
        loadImage(null, imageView, model);
    }

    public void loadCircleImage(Context context, ImageView imageView, Object model) {
        loadCircleImageWithPlaceholder(context, imageView, model, 0);
    }

    public void loadCircleImageWithPlaceholder(Context context, ImageView imageView, Object model, int placeholderId) {
        loadCircleImageWithOptions(context, imageView, model, placeholderId, 0);
    }

    /**
     * Same flow as loadImageWithOptions, apart from the options source and the extra m(h.a) call
     * on the request.
     */
    public void loadCircleImageWithOptions(Context context, ImageView imageView, Object model, int placeholderId, int errorId) {
        a options = f_2.o0();
        options.m(h.a).n().i0(true).Z(placeholderId).p(errorId);
        try {
            c_2.s((context == null ? imageView.getContext() : context)).p(model).a(options).m(h.a).z0(imageView);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public void loadCircleImageSimple(ImageView imageView, Object model) {
        loadCircleImage(null, imageView, model);
    }
}
