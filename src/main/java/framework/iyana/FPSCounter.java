/*
 * Tracks frame timing in static fields shared by all callers. FixedTimeStamp measures milliseconds
 * between calls, averages them over FPS_AVG*2 frames into renderingFPS, and deltaTime hands the
 * last interval to callers in tens of milliseconds.
 */
package framework.iyana;

public class FPSCounter
{
    protected static int frameCount = 0;
    protected static long secondStart = 0;
    protected static final int FPS_AVG = 5;
    protected static double sumFrameTime;
    protected static double frameTime;
    protected static double renderingFPS;


    protected static void onFrame()
    {
        if (secondStart == 0)
        {
            secondStart = Time.getRealTicks();
            ++frameCount;
        }
        else
        {
            ++frameCount;

            // Moving secondStart forward by the window length, rather than to the current tick,
            // keeps later windows aligned to the first.
            if (Time.getRealTicks() - secondStart >= FPS_AVG*1000)
            {
                secondStart += FPS_AVG*1000;
                frameCount = 0;
            }
        }
    }

    protected static void FixedTimeStamp()
    {
        t = System.currentTimeMillis();
        // The first call only starts the clock: there is no frame before it to measure.
        if (lastTime == 0)
        {
            lastTime = t;
            return;
        }
        dt = (t - lastTime);

        lastTime = t;

        frameTime = dt;
        sumFrameTime += frameTime;
        ++frameTimeCount;

        if (frameTimeCount == FPS_AVG*2)
        {
            double avgFrameTime = sumFrameTime / (FPS_AVG*2);
            renderingFPS = 1.0f / avgFrameTime;
            frameTimeCount = 0;
            sumFrameTime = 0.0f;
        }

    }
    protected static long t=0, dt=0, lastTime=0;
    protected static int frameTimeCount;
    /**
     * Clamps the interval to at least 1 and integer-divides by 10, so 16 ms gives 1, 25 ms gives 2
     * and 5 ms gives 0.
     */
    public static long deltaTime()
    {
        if(dt < 1 )
        {
            dt = 1;
        }
        return  dt/10;
    }
}
