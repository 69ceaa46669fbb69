/*
 * Click handler that sends its stored index to one of two callbacks, depending on whether a camera
 * was given.
 */
package viewer.ui;

public final class ConditionalSelectHandler implements oa.c_2 {
    public final oa.c_2 onNoCamera;
    public final oa.c_2 onCamera;
    public final LiveCamera camera;
    public final int index;

    public ConditionalSelectHandler(LiveCamera liveCamera, oa.c_2 function1, int i, oa.c_2 function12) {
        this.camera = liveCamera;
        this.onCamera = function1;
        this.index = i;
        this.onNoCamera = function12;
    }

    @Override
    public final Object k(Object obj) {
        oa.c_2 function1;
        long j = o2.c_2.a(obj);
        // A null camera sends the call to onNoCamera and any other camera to onCamera, and the
        // index is boxed the same way in both cases.
        if (this.camera != null) {
            function1 = this.onCamera;
        } else {
            function1 = this.onNoCamera;
        }
        function1.k(Integer.valueOf(this.index));
        return ba.b0_2.a;
    }
}
