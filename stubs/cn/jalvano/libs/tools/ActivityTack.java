package cn.jalvano.libs.tools;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's library cn.jalvano.libs (not available): the stack of the app's open
 * screens, oldest first. Screens add themselves when created and remove themselves when they finish;
 * the other calls finish screens on the stack.
 */
public class ActivityTack {
    private static final ActivityTack INSTANCE = new ActivityTack();
    private final List<Activity> activities = new ArrayList<>();

    private ActivityTack() {
    }

    public static ActivityTack getInstanse() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /** Takes the screen off the stack without finishing it. */
    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every screen of the given class and takes it off the stack. */
    public void removeActivityByClass(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    /** Finishes the screens above the newest screen of the given class, which stays on top. */
    public void popUntilActivity(Class<?> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.getClass() == cls) {
                return;
            }
            activities.remove(i);
            activity.finish();
        }
    }

    /** Finishes every screen on the stack, which ends the app's user interface. */
    public void exit(Context context) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.remove(i);
            activity.finish();
        }
    }
}
