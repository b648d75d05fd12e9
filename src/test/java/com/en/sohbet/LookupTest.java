/*
 * Tests IpThread and WhoIsThread against the local WebServices server, set as the JVM-wide
 * http.proxyHost and http.proxyPort, joining each thread before reading its result.
 */
package com.en.sohbet;

import static org.junit.Assert.assertEquals;

import java.net.ServerSocket;
import org.junit.BeforeClass;
import org.junit.Test;
import stubs.WebServices;

public class LookupTest {

	static int standIn;

	@BeforeClass
	public static void startStandIn() throws Exception {
		// Port 0 lets the system pick a free port, read back from the bound address.
		standIn = WebServices.start(0).getAddress().getPort();
		System.setProperty("http.proxyHost", "localhost");
	}

	static <T extends Thread> T runThrough(int proxyPort, T lookup) throws InterruptedException {
		// Set before start, so each test's port overwrites the last.
		System.setProperty("http.proxyPort", String.valueOf(proxyPort));
		lookup.start();
		lookup.join();
		return lookup;
	}

	@Test
	public void ipThreadKeepsTheAddressTheServiceSaw() throws Exception {
		assertEquals("127.0.0.1", runThrough(standIn, new IpThread()).getIp());
	}

	@Test
	public void whoIsThreadKeepsTheReplyAboutThatAddress() throws Exception {
		assertEquals("127.0.0.1 loopback", runThrough(standIn, new WhoIsThread()).getWhoIs());
	}

	@Test
	public void interruptedWhoIsThreadKeepsTheFlagAndAsksNothing() {
		Thread.currentThread().interrupt();
		WhoIsThread whois = new WhoIsThread();
		// run, not start, so the lookup executes on this already interrupted thread.
		whois.run();
		// Thread.interrupted() also clears the flag for later tests.
		assertEquals(true, Thread.interrupted());
		assertEquals(null, whois.getWhoIs());
	}

	@Test
	public void unreachableServicesGiveTheIoExceptionMarker() throws Exception {
		int closed;
		// Once closed, this port normally has no listener, so connecting through it fails.
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = socket.getLocalPort();
		}
		assertEquals("IoException", runThrough(closed, new IpThread()).getIp());
		assertEquals("IoException", runThrough(closed, new WhoIsThread()).getWhoIs());
	}
}
