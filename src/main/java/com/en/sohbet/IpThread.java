/*
 * Fetches the public address on a background thread: run stores the first line of an HTTP echo
 * service's reply in _ip, or a short error label on failure, for getIp to read after join.
 */
package com.en.sohbet;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

public class IpThread extends Thread {

	public String _ip;
	
	public String getIp(){
		return _ip;
	}
	
	public void run()
	{		
		URL whatismyip = null;
		try {
			whatismyip = new URL("http://curlmyip.com/");
		} catch (MalformedURLException e) {
			_ip = "Malformed";
			e.printStackTrace();
		}
		BufferedReader in = null;
		
		try {
			in = new BufferedReader(new InputStreamReader(
			                        whatismyip.openStream()));

			_ip = in.readLine();
		}
		catch (IOException e) {
			_ip = "IoException";
			e.printStackTrace();
		}
		finally {
			// A failure while closing overwrites any address already read.
			if (in!=null) try {in.close();} catch (IOException e){_ip = "IoException2"; e.printStackTrace();}
		}
	}
}
