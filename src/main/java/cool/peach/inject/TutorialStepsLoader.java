/*
 * Reads the tutorial_steps string-array resource through the given Context's Resources and returns
 * it.
 */
package cool.peach.inject;

import android.content.Context;

import cool.peach.R;

public class TutorialStepsLoader {
    String[] loadSteps(Context context) {
        return context.getResources().getStringArray(R.array.tutorial_steps);
    }
}
