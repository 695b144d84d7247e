package huda.tv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.squareup.picasso.PicassoProvider;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app's screens as the host does, and waits for their requests to the site stand-in. */
final class Screens {
	private static final List<ActivityController<?>> started = new ArrayList<>();

	private Screens() {
	}

	/** Starts a screen with string extras given as name, value pairs, and waits for its loading. */
	static <T extends Activity> T start(Class<T> screen, String... extras) {
		Intent intent = new Intent();
		for (int i = 0; i < extras.length; i += 2)
			intent.putExtra(extras[i], extras[i + 1]);
		return start(screen, intent);
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		// Android creates the manifest's providers at start; Robolectric leaves that to its host.
		Robolectric.setupContentProvider(PicassoProvider.class, "huda.tv.com.squareup.picasso");
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		started.add(controller);
		awaitLoading();
		return controller.get();
	}

	/** Closes the screens that were started, as the back key does. */
	static void closeAll() {
		for (ActivityController<?> controller : started)
			controller.pause().stop().destroy();
		started.clear();
	}

	/** Runs the main looper until no loading dialog shows any more. */
	static void awaitLoading() {
		long end = System.currentTimeMillis() + 20000;
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog == null || !dialog.isShowing())
				return;
		} while (System.currentTimeMillis() < end);
		throw new AssertionError("still loading");
	}

	/** Scrolls a list to its last row, and waits for the loading that this starts. */
	static void scrollToEnd(ListView list) {
		list.setSelection(list.getCount() - 1);
		awaitLoading();
	}

	/** Runs a step while the network is down: every connection goes to a port that refuses it. */
	static void offline(Runnable step) {
		ProxySelector network = ProxySelector.getDefault();
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				return List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), 1)));
			}

			@Override
			public void connectFailed(URI uri, SocketAddress address, IOException e) {
			}
		});
		try {
			step.run();
		} finally {
			ProxySelector.setDefault(network);
		}
	}

	/** Clicks the view with the given id and returns what that started. */
	static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return next(activity);
	}

	/** Checks that an intent opens the given screen with the given string extras, as name, value pairs. */
	static void assertOpens(Intent intent, Class<? extends Activity> screen, String... extras) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		for (int i = 0; i < extras.length; i += 2)
			assertEquals(extras[i + 1], intent.getStringExtra(extras[i]));
	}

	/** The intent that a chooser offers to the apps: one that sends. */
	static Intent chosen(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent intent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		return intent;
	}

	/** The next screen that the given one started. */
	static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}
}
