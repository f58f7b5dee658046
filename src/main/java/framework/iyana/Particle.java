/*
 * Defines a sprite used as one particle. It is bound to a given texture and sized by the device
 * type. ParticleEffects creates these particles and sets their speed, fade rate and bounding box,
 * then moves and fades them on each update.
 */
package framework.iyana;

public class Particle extends CreateTexture
{

  public double speedX;
  public double speedY;
  public double fadeSpeed;
  public float boundyLeft;
  public float boundyRight;
  public float boundyBottom;
  public float boundyTop;
  
  public Particle(GetTexture myTexture,int id)
  {
      
      BindTexture(myTexture);
      
	// For a given device type, every branch passes the same arguments, so id has no effect on the
	// sprite. Type 3 and above get a 32x32 region, and other types get 26x26.
	if(id == 0)
	{
			if(Global.getInstance().DEVICE_TYPE>=3)	        
			{
				SetSprite(32,32,760,724,160.0f,240.0f);
			}
			else
			{
				SetSprite(26,26,660,590,160.0f,240.0f);
			}
	}
  
	if(id == 1)
	{
			if(Global.getInstance().DEVICE_TYPE>=3)	        
			{
				SetSprite(32,32,760,724,160.0f,240.0f);
			}
			else
			{
				SetSprite(26,26,660,590,160.0f,240.0f);
			}
	}
		
	if(id == 2)
	{
			if(Global.getInstance().DEVICE_TYPE>=3)	        
			{
				SetSprite(32,32,760,724,160.0f,240.0f);
			}
			else
			{
				SetSprite(26,26,660,590,160.0f,240.0f);
			}
	}
	else
	{
			if(Global.getInstance().DEVICE_TYPE>=3)	        
			{
				SetSprite(32,32,760,724,160.0f,240.0f);
			}
			else
			{
				SetSprite(26,26,660,590,160.0f,240.0f);
			}
	}
       
       
      SetRegistrationPointCenter();     
  }
}
