/*
 * Runs an IpThread, then a WhoIsThread, each to completion, printing getIp() and getWhoIs() in
 * turn.
 */
import com.en.sohbet.IpThread;
import com.en.sohbet.WhoIsThread;

public class Lookup {

	public static void main(String[] args) throws InterruptedException {
		IpThread ip = new IpThread();
		ip.start();
		ip.join();
		System.out.println(ip.getIp());
		WhoIsThread whois = new WhoIsThread();
		whois.start();
		whois.join();
		System.out.println(whois.getWhoIs());
	}
}
