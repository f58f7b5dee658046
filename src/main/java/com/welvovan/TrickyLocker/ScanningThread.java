package com.welvovan.TrickyLocker;

import framework.iyana.Director;

/**
 * Thread whose run and requestStop bodies are empty, so starting it does no work.
 */
public class ScanningThread extends Thread {

	/** 
	  * Director instance, created lazily by {@link #CreateObject()}.
	  */
	private Director objDirector;
	
	public ScanningThread() {
		
	}
	
	@Override
	public void run() {

	}
	
	/**
	 * Creates the director if it does not exist yet.
	 * 
	 * @return <code>true</code> once the object creation is complete.
	 */
	public boolean CreateObject() {

		// Repeated calls keep the first Director rather than creating a new one.
		if (objDirector == null) objDirector = new Director();
		
		return true;
	}
	
	public synchronized void requestStop() {

	}
}
