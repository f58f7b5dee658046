/*
 * A Thread whose run does nothing; CreateObject creates one Director the first time it is called
 * and always returns true.
 */
package framework.iyana;

public class ScanningThread extends Thread
{
	private Director objDirector;
	
    @Override
    public void run() 
    { 
       	 
    } 
    public boolean CreateObject()
    {
    	if(objDirector == null)
    	{
    		objDirector = new Director();
    	}
    	return true;
    }
    
    public synchronized void requestStop() 
    {
    	
    } 
	
}
