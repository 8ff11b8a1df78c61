// Stand-in for the FlycoAnimation library (com.flyco.animation): the base of the show/dismiss
// animations a FlycoDialog dialog plays on its content view. Written from how the app uses it.
package com.flyco.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

/**
 * An animation played on a view.
 */
public abstract class BaseAnimatorSet {
    protected long duration = 200;

    /**
     * The animators this animation is made of, for the given view.
     */
    protected abstract Animator[] createAnimators(View view);

    /**
     * Plays the animation on the view; the listener (may be null) hears its end.
     */
    public void playOn(View view, Animator.AnimatorListener listener) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(createAnimators(view));
        set.setDuration(duration);
        if (listener != null) {
            set.addListener(listener);
        }
        set.start();
    }
}
