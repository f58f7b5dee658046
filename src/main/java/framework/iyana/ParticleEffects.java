package framework.iyana;

public class ParticleEffects
{    
   private GetTexture myTexture;
   private Particle[] particles;

   private float particleMaxSpeed;
   private float particleTotal;
   private float particleRange;
   private float particleFadeSpeed;
   private int particleCurrentAmount;

   private int PARTICLE_NUMBER;
   private int particle_ID;

  
	public double GenerateRandomNum(int num)
	{
	  // Returns a whole number from 0 to num inclusive, as a double.
	  return(Math.round(Math.random() * num));
	}
    
	public ParticleEffects(GetTexture myTex)
	{
	   //Define
		particleMaxSpeed       = 3;    
		particleFadeSpeed      = 0.09f;
		particleTotal          = 6;   
		particleRange          = 50;
		particleCurrentAmount  = 0 ; 
		// The pool holds at most 149 live particles, because the checks compare against
		// PARTICLE_NUMBER-1. This keeps the ShiftArray read at i+1 in bounds.
		PARTICLE_NUMBER        = 150;
		particle_ID 		   = 0;
	   
	   myTexture = myTex;        
	   particles = new Particle[PARTICLE_NUMBER];   
	}
   
   public void SetParticleID(int id)
   {
	   particle_ID = id;
   }
   
   public void createParticle(float targetX, float targetY)
   {
      Particle tempParticle;
      int i;
      
       //check the number of particles that exist (to make sure we don't add too many to clog memory)

       if(particleCurrentAmount < PARTICLE_NUMBER-1)
       {        
          for (i=0;i<particleTotal;i++)
          {
             //create a new instance of the particle movieclip
             tempParticle = new  Particle(myTexture,particle_ID) ;

             //set start properties for the particle
             tempParticle.point.x  = targetX;
             tempParticle.point.y  = targetY;
			 tempParticle.rotation = (float) GenerateRandomNum(360);
             // Starting alpha runs from 0.5 to 1.0 in steps of 0.1.
             tempParticle.alpha    = (float) (0.5f + (GenerateRandomNum(5)*0.1f));

             //determine the boundaries for the particle to live within
             tempParticle.boundyLeft   = targetX - particleRange;
             tempParticle.boundyTop    = targetY - particleRange;
             tempParticle.boundyRight  = targetX + particleRange;
             tempParticle.boundyBottom = targetY + particleRange;

             //set the speeds - how much the particle will move horizontally and vertically
             tempParticle.speedX    = (  ( (Math.random() * particleMaxSpeed)) - (Math.random() * particleMaxSpeed) );
             tempParticle.speedY    = (  ( (Math.random() * particleMaxSpeed)) - (Math.random() * particleMaxSpeed) );

             tempParticle.speedX    = tempParticle.speedX * particleMaxSpeed;
             tempParticle.speedY    = tempParticle.speedY * particleMaxSpeed;

             //How much the alpha will decrease each iteration
             tempParticle.fadeSpeed = (Math.random() * particleFadeSpeed);

             //Add the particle to an array so we can access it later  
             if(particleCurrentAmount < PARTICLE_NUMBER-1)
			 {
                particles[particleCurrentAmount] = tempParticle;
                particleCurrentAmount++;
			 }
			 else
			 {
				return;
			 }
          }
       }
    }

   
   
   
	/**
	 * Moves, draws and fades every particle once per call. It should be called once per frame.
	 */
	public void updateParticle()
    {
		Particle tempParticle;
		int i;
		
		//check if there are working particles 
		//then loop through them and update their properties
		 for (i=0;i<particleCurrentAmount;i++)   
		 {
			 //access each particle
			 tempParticle   = particles[i]; 
			 tempParticle.alpha  -= tempParticle.fadeSpeed;  
			 tempParticle.point.x += tempParticle.speedX; 
			 tempParticle.point.y += tempParticle.speedY;  
			 
			 tempParticle.draw();
			 
			 //if its alpha is 0.1 or lower, remove it 
			 if(tempParticle.alpha<=0.1)
			 {
				// Removing shifts the later entries down, so the particle that moves into index i
				// is skipped this frame.
				destroyParticle(tempParticle); 
			 }
			 else
			 {
				if(tempParticle.point.x < tempParticle.boundyLeft||
				  tempParticle.point.x > tempParticle.boundyRight||
				  tempParticle.point.y < tempParticle.boundyTop||
				  tempParticle.point.y > tempParticle.boundyBottom)
				{
					//if it has traveled outside the boundaries, increase its fading speed
				   tempParticle.fadeSpeed = tempParticle.fadeSpeed +.05;
				}
			 }
		 }
    }
	
	   public void DestroyAllParticle()
	   {	
			//check if there are working particles 
			//then loop through them and clear them
			 for (int i=0;i<particleCurrentAmount;i++)   
			 {
				 //access each particle
				 if(particles[i] != null)
				 {
					 particles[i] = null;
				 }
			 }
		   
			particleCurrentAmount = 0;
	   }
	   
	   public void destroyParticle(Particle particle)
	   {
		 Particle tempParticle;  
		 
		//check if there are working particles 
		//then loop through them and remove the given one
		 for (int i=0;i<particleCurrentAmount;i++)   
		 {
			 //access each particle
			 tempParticle = particles[i];  
			  
			 if(tempParticle == particle)
			 {
				 ShiftArray(i);
				 break;
			 }

		 }
		   
	   }
      /**
       * Closes the gap at index value. The read at i+1 stays in bounds only because the count
       * never exceeds PARTICLE_NUMBER-1.
       */
      public void ShiftArray(int value)
      {
    	  for(int i = value; i<particleCurrentAmount;i++)
    	  {
    		  particles[i] = particles[i+1];
    	  }
    	  particleCurrentAmount--;
      }
   
   
}
