/*
 * Robolectric tests that start the app's activities and check what the user sees: the splash
 * hand-off, both ticking clocks, calibration, failures, help text and plugin order. Network
 * answers come from respond, a loopback thread that accepts the app's proxy CONNECT and then
 * speaks TLS with a key that trustTestKey makes once and installs as the default HTTPS socket
 * factory. nextText and nextToast poll the main looper while background threads work. tearDown
 * destroys the main activity and closes the responder after each test.
 */
package com.ou.timecalibrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ou.timecalibrate.external.SplashActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)  // the JDK's TLS, which the app's connections take on this host, won't start beside Conscrypt
public class TimeCalibrateTest
{
	/**
	 * Formats in the JVM's default zone, so the equality checks hold only if the shown text uses
	 * this pattern and zone.
	 */
	static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Set once before any test and shared by the responder threads and, through the default socket
	 * factory, the app's connections.
	 */
	static SSLContext tls;
	/**
	 * Stays null in tests that never call respond, which tearDown allows for.
	 */
	ServerSocket responder;
	MainActivity main;

	/** Makes a key for the time URL's host that the responder shows and the app's connections trust. */
	@BeforeClass
	public static void trustTestKey() throws Exception
	{
		// The old store is deleted first because keytool refuses to generate a pair under an alias
		// that already exists; the SAN must name the host for hostname checks to pass.
		File store = new File("target/test-tls.p12");
		store.delete();
		new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "EC",
			"-keystore", store.getPath(), "-storepass", "testpass", "-dname", "CN=open.baidu.com",
			"-ext", "SAN=dns:open.baidu.com").inheritIO().start().waitFor();
		// One store serves as both key and trust store, so the self-signed certificate is trusted
		// directly.
		KeyStore keys = KeyStore.getInstance("PKCS12");
		keys.load(new FileInputStream(store), "testpass".toCharArray());
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, "testpass".toCharArray());
		TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trustManagers.init(keys);
		tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
		// Only HTTPS connections opened after this call pick up the factory.
		HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
	}

	@After
	public void tearDown() throws Exception
	{
		// Null when a test never started the main screen.
		if (main != null) { main.onDestroy(); }
		if (responder != null) { responder.close(); }
	}

	/** Answers every request on loopback over TLS with the given Date; the JVM's proxy settings send the app's URL to it. */
	void respond(long date) throws Exception
	{
		// Port 0 picks a free port, and binding to loopback keeps the responder off other
		// interfaces.
		responder = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		// HTTP Date format in UTC with whole seconds; for example, 1900000000000 ms has no
		// millisecond part to lose.
		String header = DateTimeFormatter.RFC_1123_DATE_TIME.format(Instant.ofEpochMilli(date).atOffset(ZoneOffset.UTC));
		new Thread(() -> {
			try
			{
				while (true)
				{
					// Each accepted socket starts as a proxy tunnel: its CONNECT headers are read
					// up to the blank line and a 200 is sent. The client sends nothing more until
					// that reply, so the reader cannot have buffered TLS bytes.
					Socket tunnel = responder.accept();
					BufferedReader in = new BufferedReader(new InputStreamReader(tunnel.getInputStream()));
					for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) { }
					tunnel.getOutputStream().write("HTTP/1.1 200 OK\r\n\r\n".getBytes());
					// Wraps the same socket in server-side TLS, with autoClose set so closing the
					// TLS socket also closes the tunnel.
					Socket socket = tls.getSocketFactory().createSocket(tunnel, null, true);
					in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
					for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) { }
					// An empty body and Connection: close end every request, so each fetch opens a
					// new tunnel and the loop serves it.
					socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nDate: " + header
						+ "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes());
					socket.close();
				}
			}
			catch (Exception closed) { }
		}).start();
		proxyTo(responder.getLocalPort());
	}

	static void proxyTo(int port)
	{
		// The JDK's default proxy selector reads these properties for https URLs, and every test
		// that touches the network sets them again.
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(port));
	}

	/** Lets the app's threads work until the view's text changes. */
	static String nextText(TextView view) throws InterruptedException
	{
		String before = view.getText().toString();
		// Allows at most 500 rounds of 10 ms, about 5 s. Each round runs main-thread work posted
		// by background threads. On timeout the unchanged text is returned, and the caller's
		// assertion fails on it.
		for (int i = 0; i < 500 && view.getText().toString().equals(before); i++)
		{
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		return view.getText().toString();
	}

	static String nextToast() throws InterruptedException
	{
		// Returns null after about 5 s without a toast; tests reset ShadowToast between expected
		// toasts so that an older toast is not taken.
		for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++)
		{
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	MainActivity startMain()
	{
		// setup drives create, start, resume and visible, and the result is kept in main for
		// tearDown.
		return main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void start() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		// Finds the activity the manifest launches and loads it by name instead of assuming its
		// class.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity splash = Robolectric.buildActivity(
			Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

		assertTrue(splash.findViewById(R.id.splash_container).isShown());
		// The splash has already moved on during setup, because SplashAD here calls onNoAD from
		// its constructor.
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// Built with the splash's own intent, as the system would start it.
		main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertTrue(main.findViewById(R.id.buttonCalibrate).isShown());
	}

	@Test
	public void splashGoesOnOnlyOnceResumedAndKeepsTheBackKey()
	{
		// Created only, not yet started or resumed.
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
		SplashActivity splash = controller.get();
		shadowOf(splash).getNextStartedActivity();  // the stand-in has no ad

		// A dismissal before resume starts nothing; resuming then starts the main screen.
		splash.onADDismissed();
		assertNull(shadowOf(splash).getNextStartedActivity());
		controller.start().resume();
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

		// While paused, a dismissal starts nothing again.
		controller.pause();
		splash.onADDismissed();
		assertNull(shadowOf(splash).getNextStartedActivity());

		// The back key is consumed on the splash screen.
		assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
	}

	@Test
	public void phoneClockShowsEachSecondNeverAhead() throws Exception
	{
		// Start just after a whole second, where a wrong first delay would show the next second too early.
		while (System.currentTimeMillis() % 1000 > 200) { Thread.sleep(5); }
		TextView local = startMain().findViewById(R.id.textViewLocal);

		String first = nextText(local);
		long now = System.currentTimeMillis();
		// The label is stripped before parsing. For example, at 12.150 s the check needs a shown
		// time of 12.000, which is never ahead of now and is less than a second behind.
		long shown = FORMAT.parse(first.substring("手机时间：".length())).getTime();
		assertTrue(first, shown <= now && shown > now - 1000);

		// The next change must be exactly one second later, with no second skipped or repeated.
		assertEquals("手机时间：" + FORMAT.format(shown + 1000), nextText(local));
	}

	@Test
	public void networkTimeShowsTheAnswersDateGoingOn() throws Exception
	{
		long date = 1900000000000L;
		respond(date);
		TextView net = startMain().findViewById(R.id.textViewNet);

		main.findViewById(R.id.buttonGet).performClick();

		// The first change the test sees already reads one second past the Date, and the next one
		// reads another second on.
		assertEquals("网络时间：" + FORMAT.format(date + 1000), nextText(net));
		assertEquals("网络时间：" + FORMAT.format(date + 2000), nextText(net));
	}

	@Test
	public void calibrateSetsThePhonesClock() throws Exception
	{
		long date = 2000000000000L;
		respond(date);
		TextView net = startMain().findViewById(R.id.textViewNet);

		main.findViewById(R.id.buttonCalibrate).performClick();

		assertEquals("手机时间已校准", nextToast());
		long clock = SystemClock.uptimeMillis();  // each frame drawn since moves it on by a few ms
		// Under Robolectric, uptimeMillis reads the clock that setCurrentTimeMillis moves, so this
		// needs the clock between 2000000000000 and 2000000000999.
		assertTrue(String.valueOf(clock), clock >= date && clock < date + 1000);
		assertEquals("网络时间：" + FORMAT.format(date + 1000), nextText(net));

		// Robolectric's clock won't be set back: it refuses as a phone's clock does without the right.
		ShadowToast.reset();
		// The clock is moved 60 s past the Date, so calibrating back to that Date would go
		// backwards and be refused.
		SystemClock.setCurrentTimeMillis(date + 60000);
		main.findViewById(R.id.buttonCalibrate).performClick();
		assertEquals("手机时间校准失败", nextToast());
	}

	@Test
	public void nothingAnswers() throws Exception
	{
		// The socket is opened and closed again to get a loopback port with nothing listening, so
		// the app's connection is refused.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		proxyTo(closed.getLocalPort());
		closed.close();
		startMain();

		main.findViewById(R.id.buttonGet).performClick();
		assertEquals("无法获取网络时间，请检查网络连接", nextToast());

		ShadowToast.reset();
		// Without network time, calibration reports failure too.
		main.findViewById(R.id.buttonCalibrate).performClick();
		assertEquals("手机时间校准失败", nextToast());
	}

	@Test
	public void helpOpensTheHelpText()
	{
		startMain().findViewById(R.id.buttonHelp).performClick();

		Intent help = shadowOf(main).getNextStartedActivity();
		Activity helpActivity = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
		// The help text is expected as the container's first child.
		TextView text = (TextView)((ViewGroup)helpActivity.findViewById(R.id.container)).getChildAt(0);
		assertEquals(helpActivity.getString(R.string.help_text), text.getText().toString());
		assertTrue(text.isShown());
	}

	@Test
	public void mainScreenAttachesThePluginsInOrder()
	{
		startMain();

		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PLUGIN");
		// Exactly two entries, Primary before Secondary, so each plugin attaches once and in
		// order.
		assertEquals(2, logs.size());
		assertEquals("PrimaryPlugin attached to MainActivity", logs.get(0).msg);
		assertEquals("SecondaryPlugin attached to MainActivity", logs.get(1).msg);
	}
}
