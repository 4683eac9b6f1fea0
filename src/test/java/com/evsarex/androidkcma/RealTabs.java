/*
 * Registered as Robolectric shadows, the tab classes get shadows that add no methods of their own,
 * so the framework's own tab code runs. LocalActivities takes over LocalActivityManager's
 * startActivity and getActivity, and one map keyed by tab id links them. The first startActivity
 * for an id builds, attaches and resumes an activity. Later calls for that id return the same
 * activity's window and ignore the new intent. getActivity gives null for any id that has not been
 * started yet.
 */
package com.evsarex.androidkcma;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's own TabActivity, TabHost and TabSpec shadows fake the tabs (and find no TabWidget
 * in a dialog), and it can't launch a tab's activity: these let the real tab classes run. Turn
 * them on with @Config(shadows = {RealTabs.TabActivity.class, RealTabs.TabHost.class,
 * RealTabs.TabSpec.class, RealTabs.LocalActivities.class}).
 */
final class RealTabs {
	private RealTabs() {
	}

	@Implements(android.app.TabActivity.class)
	public static class TabActivity extends ShadowActivityGroup {
	}

	@Implements(android.widget.TabHost.class)
	public static class TabHost extends ShadowViewGroup {
	}

	@Implements(className = "android.widget.TabHost$TabSpec")
	public static class TabSpec {
	}

	/** A tab's activity starts as Android starts an activity, in its parent's window. */
	@Implements(LocalActivityManager.class)
	public static class LocalActivities {
		/**
		 * Robolectric injects the shadowed manager here; startActivity reads its private mParent
		 * field by name to reach the owning activity's window.
		 */
		@RealObject
		LocalActivityManager real;
		final Map<String, Activity> started = new HashMap<>();

		@Implementation
		protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
			if (!started.containsKey(id)) {
				// The intent must name a component class: a null component throws
				// NullPointerException, and a class that cannot be loaded passes
				// ClassNotFoundException to the caller.
				ActivityController<? extends Activity> child = Robolectric.buildActivity(
						Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
				child.get().getWindow().setContainer(ReflectionHelpers.<Activity>getField(real, "mParent").getWindow());
				started.put(id, child.create().start().postCreate(null).resume().get());
			}
			return started.get(id).getWindow();
		}

		@Implementation
		protected Activity getActivity(String id) {
			return started.get(id);
		}
	}
}
