/*
 * Subclass of pgla that declares three static methods and one instance method, each with an empty
 * body.
 */
package app.events;

import com.volcengine.mobsecBiz.matrix.pgla;

public class EventStubs extends pgla{
    public static final void Bill(){

    }

    public static final void Louis(){

    }


    public static final void Zeoy(){

    }

    public strictfp void Francies(){

    }



}
