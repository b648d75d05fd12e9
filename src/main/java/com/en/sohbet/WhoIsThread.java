/*
 * Looks up whois data for the public address: run starts an IpThread and joins it, then fetches a
 * URL built from that address and stores the whole reply in _whois for getWhoIs.
 */
package com.en.sohbet;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

public class WhoIsThread extends Thread {

	public String _whois;
	
	public String getWhoIs(){
		return _whois;
	}

	public void run()
	{
		IpThread ip = new IpThread();
		ip.start();
		try {
			ip.join();
		} catch (InterruptedException e) {currentThread().interrupt(); return;}
		String ipAddr = ip.getIp();
		// A null result, or any text beyond hex digits, dots and colons (such as an IpThread error
		// label), becomes the result unchanged.
		if (ipAddr == null || !ipAddr.matches("[0-9a-fA-F.:]+")) {_whois = ipAddr; return;}
		
		URL whoisUrl = null;
		try {
			// The address from IpThread becomes the URL path.
			whoisUrl = new URL("http://whois.apitruck.com/"+ipAddr);
		} catch (MalformedURLException e) {
			_whois = "Malformed";
			e.printStackTrace();
		}
		BufferedReader in = null;
		
		String res = "";
		try {
			in = new BufferedReader(new InputStreamReader(
			                        whoisUrl.openStream()));

			String line = in.readLine();
			while(line != null){
				// Line breaks are dropped when the lines are joined.
				res += line;
				line = in.readLine();
			}
			_whois = res;
			
		}
		catch (IOException e) {
			_whois = "IoException";
			e.printStackTrace();
		}
		finally{
			if (in!=null) try {in.close();} catch (IOException e){_whois = "IoException2"; e.printStackTrace();}
		}
		
	}
}
