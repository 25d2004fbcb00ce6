// Stand-in for the image loader entry and its request: loads synchronously into an ImageView.
package c.d.a;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import java.io.File;

import c.d.a.k.j.h;
import c.d.a.o.a;

public class c_2 {
    public Context context;
    public Object model;
    public a options = new a();

    public static c_2 s(Context context) {
        c_2 request = new c_2();
        request.context = context;
        return request;
    }

    /**
     * The model is an Integer resource id, a File, a Uri or a uri string (android.resource://, file://).
     */
    public c_2 p(Object model) {
        this.model = model;
        return this;
    }

    public c_2 a(a options) {
        this.options = options;
        return this;
    }

    public c_2 m(h strategy) {
        return this;
    }

    /**
     * Shows the placeholder, then the model, or the error image when the model gives no drawable.
     */
    public void z0(ImageView view) {
        if (options.placeholderId != 0) {
            view.setImageResource(options.placeholderId);
        }
        if (model instanceof Integer) {
            view.setImageResource((Integer) model);
        } else if (model instanceof File) {
            view.setImageDrawable(Drawable.createFromPath(((File) model).getPath()));
        } else if (model instanceof Uri) {
            view.setImageURI((Uri) model);
        } else {
            view.setImageURI(model == null ? null : Uri.parse(model.toString()));
        }
        Drawable drawable = view.getDrawable();
        if (drawable == null) {
            if (options.errorId != 0) {
                view.setImageResource(options.errorId);
            }
        } else if (options.circle && drawable instanceof BitmapDrawable) {
            RoundedBitmapDrawable round = RoundedBitmapDrawableFactory.create(
                    context.getResources(), ((BitmapDrawable) drawable).getBitmap());
            round.setCircular(true);
            view.setImageDrawable(round);
        }
    }
}
