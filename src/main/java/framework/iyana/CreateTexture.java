/*
 * Wraps a textured sprite with its position, scale, rotation, sprite-sheet animation, touch
 * polygon and a small tween array. SetSprite must run first: it allocates the rectangles, points,
 * polygon arrays and tween array that every other method reads or writes. Logical positions in
 * point are multiplied by the Dip factors into universalPoint, and xScale/yScale by the device
 * scale into universalScaleX/Y; draw recomputes both each frame. draw then advances the animation
 * by moving rect across the sheet, renders either at a point or through a translate/rotate/scale
 * matrix, and rebuilds the touch polygon used by pointInPolygon.
 */
package framework.iyana;

import com.welvovan.easing.Tween;

import java.nio.FloatBuffer;

public class CreateTexture
{
    public int polySides = 4;
    //Texture
    private GetTexture myTexture;
    public boolean isBlendType;
    //Positions
    public vectorRect rect, actual_rect;
    public vectorPoint point;
    public vectorPoint centerOfRotation;

    private boolean isFlipped;

    public float initialRectx, initialRecty;

    public float alpha;
    public float rotation;
    private float xScale, yScale;
    public float offsetX, offsetY;
    public float[] vtx = {1, 1, 0, 1, 1, 0};
    public boolean transformable;
    public boolean animated;
    public boolean isLoopingAnim;
    public int loopCount;
    public int animStartTile, animEndTile;

    public int currentCol, currentRow;
    public int totalCol, totalRow, totalTile;
    public float animInterval;
    public float animCount;
    private boolean isNotDrawable;
    public FloatBuffer vertexBuffer;
    public boolean _visible;
    /////////////////Comp /////
    public vectorPoint[] points;
    public vectorPoint[] pnew;
    public Poly objCollision;
    public vectorPoint universalPoint;
    public vectorPoint universalCenter;
    public float universalScaleX, universalScaleY;
    //////Collison//////
    private float shrinkBoxPercentX = 1.0f;
    private float shrinkBoxPercentY = 1.0f;
    //Button Related
    public boolean isButton;

    public float d_Counter = 0;
    public boolean d_flag = false;

    public Line myLine;
    public boolean isTouched;

    public boolean isCompPoly = false;
    /////////Tween Related///
    public Tween[] tweenArray;
    public int tweenArrayCountMax = 10;
    public int tweenArrayCount = 0;
    /**
     * Writes a new Tween into slot tweenArrayCount, first wrapping the index back to 0 once it
     * reaches tweenArrayCountMax; tweenArray exists only after SetSprite.
     */
    public void SetTween(Class<?> Class, String EaseMethod)
    {
        if(tweenArrayCount >= tweenArrayCountMax)
        {
            tweenArrayCount = 0;
        }
        tweenArray[tweenArrayCount] = new Tween(Class, EaseMethod);
    }
    /**
     * Fills the tween created by the last SetTween in the same slot, so SetTween must be called
     * first.
     */
    public void AddTween(float t, float b, float c, float d, float delay, int id)
    {
        tweenArray[tweenArrayCount].time = t;
        tweenArray[tweenArrayCount].start = b;
        tweenArray[tweenArrayCount].change = c;
        tweenArray[tweenArrayCount].duration = d;
        tweenArray[tweenArrayCount].id = id;

        // A zero delay would divide by zero below, so it is replaced by 0.001; for example d=2,
        // t=0, delay=0.5 gives dt=4.
        if (delay == 0)
            delay = 0.001f;
        tweenArray[tweenArrayCount].dt = (d - t) / delay;
    }
    public void BeginTween(int id)
    {
        for (int i = 0; i < 1; i++)
        {
            if( tweenArray[i] != null && !tweenArray[i].isActive && !tweenArray[i].isComplete)
            {
                tweenArray[i].isActive = true;
            }
        }
    }
    public void UpdateTween()
    {
        for (int i = 0; i < 1; i++)
        {
            if( tweenArray[i] != null && tweenArray[i].isActive)
            {
                tweenArray[i].update();
            }
        }
    }
    private void ShiftArray()
    {
        for (int i = 0; i < tweenArrayCountMax; i++)
        {
            Tween tween = tweenArray[i];
        }
    }
    public void RemoveNullElements()
    {
    }
    public double GetTweenValue(int id)
    {
        for (int i = 0; i < 1; i++)
        {
            if( tweenArray[i] != null)
            {
                return tweenArray[i].value;
            }
        }
        return -1;
    }
    public boolean IsTweenComplete(int id)
    {
        for (int i = 0; i < 1; i++)
        {
            if( tweenArray[i] != null)
            {
                return tweenArray[i].isComplete;
            }
        }
        return false;
    }
    public void RemoveTween(int id)
    {
        for (int i = 0; i < 1; i++)
        {
            if( tweenArray[i] != null)
            {
                tweenArray[i].Reset();
                tweenArray[i] = null;
            }
        }
    }


    /////////Constructor///////
    public CreateTexture()
    {
    }

    //////////////////////////////
    public void BindTexture(GetTexture tex)
    {
        myTexture = tex;
    }

    /**
     * Resets every sprite field, so calling it again discards animation, scale, tweens and polygon
     * state. _posX/_posY/_width/_height select the texture region, and positionX/positionY are the
     * logical screen position.
     */
    public void SetSprite(float _width, float _height, float _posX, float _posY, float positionX, float positionY)
    {

        isTouched = false;
        tweenArray = new Tween[tweenArrayCountMax];
        shrinkBoxPercentX = 1.0f;
        shrinkBoxPercentY = 1.0f;
        // Holds the region as passed in, while rect is divided by DEVICE_CONVERSION in
        // SupportMultiScreens below.
        actual_rect = new vectorRect();
        rect = new vectorRect();
        point = new vectorPoint();
        centerOfRotation = new vectorPoint();
        universalPoint = new vectorPoint();
        // universalPoint and universalCenter must exist before SetPosition, which writes the first
        // and copies centerOfRotation into the second.
        universalCenter = new vectorPoint();

        rect.height = _height;
        rect.width = _width;
        rect.x = _posX;
        rect.y = _posY;

        actual_rect.height = _height;
        actual_rect.width = _width;
        actual_rect.x = _posX;
        actual_rect.y = _posY;

        point.x = positionX;
        point.y = positionY;

        offsetX = 0;
        offsetY = 0;

        // xScale and yScale are still at their previous values here (0 on a fresh object), so the
        // scales computed inside are replaced by SupportMultiScreens at the end.
        SetPosition(positionX, positionY);

        centerOfRotation.x = 0;
        centerOfRotation.y = 0;

        alpha = 1.0f;
        _visible = true;
        rotation = 0f;
        yScale = 1.0f;
        xScale = 1.0f;
        isNotDrawable = false;
        animated = false;
        isLoopingAnim = false;
        loopCount = -1;
        polySides = 4;
        isButton = false;
        isFlipped = false;

        // The default touch shape is a four-corner box, matching the four corners written by
        // SetPolygonForTouch.
        points = new vectorPoint[polySides];
        pnew = new vectorPoint[polySides];
        objCollision = new Poly(4);
        isBlendType = true;

        for (int i = 0; i < polySides; i++)
        {
            points[i] = new vectorPoint();
            pnew[i] = new vectorPoint();
        }
        // Must come after rect is filled and xScale/yScale are set to 1, since it divides rect and
        // computes the universal scales from them.
        SupportMultiScreens();
        d_Counter = 0;
        d_flag = false;
        isCompPoly = false;
    }
    /**
     * Replaces the four-corner arrays with num vertices. From then on draw rebuilds the touch
     * shape through SetCompoundPolyForTouch, and each vertex should be given by SetPointsCompPoly.
     */
    public void InitializeCompPoly(int num)
    {
        isCompPoly = true;
        polySides = num;
        points = null;
        pnew = null;
        objCollision = null;

        points = new vectorPoint[num];
        pnew = new vectorPoint[num];
        objCollision = new Poly(num);

        for (int i = 0; i < polySides; i++)
        {
            points[i] = new vectorPoint();
            pnew[i] = new vectorPoint();
        }
    }
    public void SetPointsCompPoly(float tempX, float tempY, int index)
    {
        // The offset is halved and then scaled by the Dip factors; for example tempX=40 with
        // DipX=2 stores 40. pnew keeps the same offset so SetCompoundPolyForTouch can restore it
        // each frame.
        points[index].SetX((tempX/2)*Global.getInstance().DipX, (tempY/2)*Global.getInstance().DipY);
        pnew[index].SetX((tempX/2)*Global.getInstance().DipX, (tempY/2)*Global.getInstance().DipY);
        objCollision.SetPoints(universalPoint.x + points[index].x, universalPoint.y + points[index].y, index);

    }
    /**
     * Calls SupportMultiScreens again, so the new region is divided by DEVICE_CONVERSION and
     * becomes the new animation origin in initialRectx/initialRecty.
     */
    public void SetCamera(float _width, float _height, float _posX, float _posY)
    {

        rect.height = _height;
        rect.width = _width;
        rect.x = _posX;
        rect.y = _posY;
        SupportMultiScreens();
    }

    public void SetAsNonDrawable()
    {
        isNotDrawable = true;
    }

    public void SetAsDrawable()
    {
        isNotDrawable = false;
    }

    /**
     * Converts a physics-space position back to logical units, so universalPoint ends equal to the
     * input up to float rounding; for example 300 with DipX=1.5 gives point.x=200 and
     * universalPoint.x=300.
     */
    public void SetBox2DPostion(float positionX, float positionY)
    {
        if(point != null)
        {
            point.x = positionX/Global.getInstance().DipX;
            point.y = positionY/Global.getInstance().DipY;
            universalPoint.x = point.x*Global.getInstance().DipX;
            universalPoint.y = point.y*Global.getInstance().DipY;
        }
    }

    public void FlipSprite()
    {
        isFlipped = true;
    }

    public void FlipBackSprite()
    {
        isFlipped = false;
    }

    public void DisplayStats()
    {
        String s = "rect.height :" + rect.height + " rect.width :" + rect.width + " rect.x " + rect.x + " rect.y " + rect.y;
    }

    /**
     * Divides the region by DEVICE_CONVERSION; for example width 64 with a conversion of 2 becomes
     * 32. The result is recorded as the origin from which animation frames are offset.
     */
    public void SupportMultiScreens()
    {
        rect.height = rect.height/Global.getInstance().DEVICE_CONVERSION;
        rect.width = rect.width/Global.getInstance().DEVICE_CONVERSION;
        rect.x = rect.x/Global.getInstance().DEVICE_CONVERSION;
        rect.y = rect.y/Global.getInstance().DEVICE_CONVERSION;

        initialRectx = rect.x;
        initialRecty = rect.y;

        universalScaleX = Global.getInstance().DEVICE_SCALE_W*xScale;
        universalScaleY = Global.getInstance().DEVICE_SCALE_H*yScale;
    }

    /**
     * Converts a value through the current horizontal universal scale and then out of Dip units;
     * for example 10 with scale 2 and DipX 2 gives 10.
     */
    public float GetDpt_univeralX(float value)
    {
        return ((value*universalScaleX)/Global.getInstance().DipX);
    }

    public float GetDpt_univeralY(float value)
    {
        return ((value*universalScaleY)/Global.getInstance().DipY);
    }

    public float GetXScale()
    {
        return universalScaleX;
    }

    public float GetYScale()
    {
        return universalScaleY;
    }


    public void SetScaleX_Y(float xscal, float yscal)
    {
        xScale = xscal;//Input Values...
        yScale = yscal;
        universalScaleX = Global.getInstance().DEVICE_SCALE_W*xScale;
        universalScaleY = Global.getInstance().DEVICE_SCALE_H*yScale;
    }

    /**
     * Percentages are factors applied to the scaled width and height in SetPolygonForTouch; for
     * example 0.8 on a 100-pixel wide box gives 80.
     */
    public void ShrinkCollisionBox(float xPercent, float yPercent)
    {
        shrinkBoxPercentX = xPercent;
        shrinkBoxPercentY = yPercent;
    }
    public void ShrinkCollisionBoxX(float xPercent)
    {
        shrinkBoxPercentX = xPercent;
    }
    public void ShrinkCollisionBoxY(float yPercent)
    {
        shrinkBoxPercentY = yPercent;
    }


    public void ScaleFactor(float xscal, float yscal)
    {
        xScale = xscal;//Input Values...
        yScale = yscal;
        universalScaleX = Global.getInstance().DEVICE_SCALE_W*xScale;
        universalScaleY = Global.getInstance().DEVICE_SCALE_H*yScale;


    }

    public void SetScaleX(float xscal)
    {
        xScale = xscal;//Input Values...
        universalScaleX = Global.getInstance().DEVICE_SCALE_W*xScale;
    }

    public void SetScaleY(float yscal)
    {
        yScale = yscal;
        universalScaleY = Global.getInstance().DEVICE_SCALE_H*yScale;
    }

    /**
     * Shifts the touch polygon only, not the drawn texture.
     */
    public void SetScaleOffset(float pixelX, float pixelY)
    {
        offsetX = pixelX;
        offsetY = pixelY;
    }

    //Animation Related Functions//////////////
    public void SetAnimSprite(int col, int row, float speed, int TotalTiles)
    {
        currentCol = 0;
        currentRow = 0;
        totalCol = col;
        totalRow = row;
        animStartTile = 0;
        animEndTile = TotalTiles;
        totalTile = TotalTiles;
        animInterval = speed;
    }
    ///////////////////////////////////////////
    public void SetPosition(float positionX, float positionY)
    {
        point.x = positionX;
        point.y = positionY;

        universalPoint.x = point.x*Global.getInstance().DipX;
        universalPoint.y = point.y*Global.getInstance().DipY;

        universalCenter.x = centerOfRotation.x;
        universalCenter.y = centerOfRotation.y;

        universalScaleX = Global.getInstance().DEVICE_SCALE_W*xScale;
        universalScaleY = Global.getInstance().DEVICE_SCALE_H*yScale;
    }
    public void SetRotation(float num)
    {
        rotation = num;
    }
    public boolean GetButtonMode()
    {
        return isButton;
    }
    public void ButtonModeEnable()
    {
        isButton = true;
    }
    public void ButtonModeDisable()
    {
        isButton = false;
    }
    public void SetTransformable()
    {
        transformable = true;
    }
    public void SetNonTransformable()
    {
        transformable = false;
    }
    /**
     * Uses the already converted rect, so a 64 by 32 region gives (-32, -16) and the texture is
     * drawn centred on the translated origin. It also switches draw to the matrix path.
     */
    public void SetRegistrationPointCenter()
    {
        centerOfRotation.x = -rect.width / 2.0f;
        centerOfRotation.y = -rect.height / 2.0f;
        transformable = true;
    }
    public void PutRegistrationPoint(float xPos, float yPos)
    {
        centerOfRotation.x = xPos;
        centerOfRotation.y = yPos;
        transformable = true;
    }
    /////////////////////////
    public void draw()
    {
        if (_visible == true)
        {
            UpdateTween();
            universalPoint.x = point.x*Global.getInstance().DipX;
            universalPoint.y = point.y*Global.getInstance().DipY;

            universalCenter.x = centerOfRotation.x;
            universalCenter.y = centerOfRotation.y;

            universalScaleX = Global.getInstance().DEVICE_SCALE_W*xScale;
            universalScaleY = Global.getInstance().DEVICE_SCALE_H*yScale;

            if (animated)
            {
                PlayAnimation();
            }
            // The non-transformable path ignores rotation and scale and places the texture at
            // universalPoint.
            if (!transformable)
            {
                if (!isNotDrawable)
                    myTexture.drawAtPoint(rect, universalPoint, alpha,isFlipped, isBlendType);
            }
            else if (transformable)
            {
                // The push/pop pair keeps this sprite's translate, rotate and scale from affecting
                // later draws. The texture is drawn at universalCenter relative to the translated
                // origin, so rotation and scaling happen around universalPoint.
                Global.getInstance().globalGl.glPushMatrix();

                    Global.getInstance().globalGl.glTranslatef(universalPoint.x, universalPoint.y, 0f);
                    Global.getInstance().globalGl.glRotatef(rotation, 0f, 0f, 1f);
                    Global.getInstance().globalGl.glScalef(universalScaleX, universalScaleY, 1f);

                if (!isNotDrawable)
                    myTexture.drawAtPoint(rect, universalCenter, alpha, isFlipped, isBlendType);
                Global.getInstance().globalGl.glPopMatrix();
            }

            // The touch polygon is rebuilt after drawing, from the universal values computed
            // above.
            if (isButton && !isCompPoly)
            {
                SetPolygonForTouch();
            }
            if (isCompPoly)
            {
                SetCompoundPolyForTouch();
            }
        }
    }

    public void StartAnim()
    {
        currentCol = 0;
        currentRow = 0;
        animCount = 0;
        animated = true;
    }
    public void StopAnim()
    {
        animated = false;
    }
    /**
     * Advances one tile each time animCount reaches rect.width; for example width 32 with
     * animInterval 8 moves every fourth draw. Tiles run left to right, then down, and wrap to the
     * first after totalTile tiles.
     */
    public void PlayAnimation()
    {
        if(isLoopingAnim == true)
        {
            LoopAnim();
        }
        else
        {
            animCount += animInterval;

            if (animCount >= rect.width)
            {
                currentCol++;
                if (currentCol >= totalCol)
                {
                    currentCol = 0;
                    currentRow++;
                    if (currentRow >= totalRow)
                    {
                        currentCol = 0;
                        currentRow = 0;
                    }
                }
                animCount = 0;
            }

            // Catches a partially filled last row: tiles past totalTile are never shown.
            if ((currentRow * totalCol) + currentCol >= totalTile)
            {
                currentCol = 0;
                currentRow = 0;
                animCount = 0;
            }
            // Selects the current tile by offsetting the region from the recorded sheet origin.
            rect.x = initialRectx + currentCol * rect.width;
            rect.y = initialRecty + currentRow * rect.height;
        }
    }

    /**
     * Both tile numbers are 1-based and inclusive: index animEndTile is reset before it is drawn,
     * so the last tile shown is TileEnd. It sets loopCount to -1, so LoopCount must be called
     * afterwards to limit repeats.
     */
    public void LoopAnimationBtw(int TileStart, int TileEnd)
    {
        animStartTile = TileStart;
        animEndTile = TileEnd;
        SetFrame(animStartTile);
        loopCount = -1;
        StartLooping();
    }
    public void LoopAnim()
    {
        animCount += animInterval;

        if (animCount >= rect.width)
        {
            currentCol++;
            if (currentCol >= totalCol)
            {
                currentCol = 0;
                currentRow++;
                if (currentRow >= totalRow)
                {
                    currentCol = 0;
                    currentRow = 0;
                    SetFrame(animStartTile);
                }
            }
            animCount = 0;
        }

        if ((currentRow * totalCol) + currentCol >= animEndTile)
        {
            animCount = 0;

            // loopCount -1 repeats forever. With n at least 1 it counts down while restarting, and
            // at 0 it shows frame 1 and stops, so loopCount 2 plays the range three times.
            if(loopCount == -1)// Infinite
            {
                SetFrame(animStartTile);
            }
            else if(loopCount == 0)
            {
                SetFrame(1);
                StopLooping();
            }
            else if(loopCount >= 1)
            {
                loopCount --;
                SetFrame(animStartTile);
            }
        }
        rect.x = initialRectx + currentCol * rect.width;
        rect.y = initialRecty + currentRow * rect.height;
    }

    public void LoopCount(int num)
    {
        loopCount = num;
    }

    public void StartLooping()
    {
        isLoopingAnim = true;
    }
    public void StopLooping()
    {
        isLoopingAnim = false;
    }
    /**
     * Returns a 1-based tile number in row-major order; for example row 1, column 2 with totalCol
     * 4 gives 7.
     */
    public int GetFrame()
    {
        return ((currentRow * totalCol) + currentCol) + 1;
    }
    public int GetLoopCount()
    {
        return loopCount;
    }

    /**
     * The inverse of GetFrame: tile 7 with totalCol 4 becomes index 6, which is row 1, column 2.
     * The guard skips this before SetAnimSprite sets totalCol, avoiding a division by zero.
     */
    public void SetFrame(int tileNum)
    {
        animCount = 0;
        int tileNumber = tileNum - 1;
        if (totalCol > 0)
        {
            currentRow = (tileNumber) / totalCol;
            currentCol = (tileNumber) % totalCol;
            rect.x = initialRectx + currentCol * rect.width;
            rect.y = initialRecty + currentRow * rect.height;
        }
    }


    public void CreateLine()
    {
        myLine = new Line();
    }


    /**
     * Needs CreateLine first, and draws the edges between the first four points only.
     */
    public void DisplayBoundary()
    {
        if (_visible == true && !(alpha <= 0))
        {
            myLine.DrawLine(points[0], points[1], 1.0f, 1.0f, 1.0f, 3);
            myLine.DrawLine(points[1], points[2], 1.0f, 1.0f, 1.0f, 3);
            myLine.DrawLine(points[2], points[3], 1.0f, 1.0f, 1.0f, 3);
            myLine.DrawLine(points[3], points[0], 1.0f, 1.0f, 1.0f, 3);
        }
    }


    /**
     * An axis-aligned, half-open test against the logical position and the converted region size,
     * with no scale, rotation or offset.
     */
    public boolean IstouchInside(float x, float y)
    {
        if (_visible == false)
        {
            return false;
        }
        return ((x >= point.x) && (y >= point.y) && (x < point.x + rect.width) && (y < point.y + rect.height));
    }

    /**
     * Restores the vertex offsets from pnew, places them relative to universalPoint, and passes
     * rotation and universalPoint to objCollision.
     */
    public void SetCompoundPolyForTouch()
    {
        for (int i = 0; i < polySides; i++)
        {
            points[i].x = pnew[i].x;
            points[i].y = pnew[i].y;
        }

        for (int i = 0; i < polySides; i++)
        {
            objCollision.SetPoints(universalPoint.x + points[i].x, universalPoint.y + points[i].y, i);
        }
        objCollision.rotateWithRespectToCenter(rotation, universalPoint.x, universalPoint.y);

    }

    public void SetPolygonForTouch()
    {
        // Without the matrix path the box grows right and down from universalPoint; otherwise it
        // is centred on it, matching how draw places the texture.
        if(transformable == false)
        {
            points[0].SetX(universalPoint.x + offsetX, universalPoint.y + offsetY);
            points[1].SetX(universalPoint.x + offsetX + rect.width * universalScaleX * shrinkBoxPercentX, universalPoint.y + offsetY);
            points[2].SetX(universalPoint.x + offsetX + rect.width * universalScaleX * shrinkBoxPercentX, universalPoint.y + offsetY + rect.height * universalScaleY* shrinkBoxPercentY);
            points[3].SetX(universalPoint.x + offsetX, universalPoint.y + offsetY + rect.height * universalScaleY* shrinkBoxPercentY);

            // Rotation is about universalPoint and not the offset corner, matching the glRotatef
            // in draw.
            RotatePolygon();

            objCollision.SetPoints(points[0].x, points[0].y, 0);
            objCollision.SetPoints(points[1].x, points[1].y, 1);
            objCollision.SetPoints(points[2].x, points[2].y, 2);
            objCollision.SetPoints(points[3].x, points[3].y, 3);

        }
        else
        {
            points[0].SetX(universalPoint.x + offsetX - (rect.width/2.0f * universalScaleX* shrinkBoxPercentX), universalPoint.y + offsetY + (rect.height/2.0f * universalScaleY* shrinkBoxPercentY));
            points[1].SetX(universalPoint.x + offsetX + (rect.width/2.0f * universalScaleX* shrinkBoxPercentX), universalPoint.y + offsetY + (rect.height/2.0f * universalScaleY* shrinkBoxPercentY));
            points[2].SetX(universalPoint.x + offsetX + (rect.width/2.0f * universalScaleX* shrinkBoxPercentX), universalPoint.y + offsetY - (rect.height/2.0f * universalScaleY* shrinkBoxPercentY));
            points[3].SetX(universalPoint.x + offsetX - (rect.width/2.0f * universalScaleX* shrinkBoxPercentX), universalPoint.y + offsetY - (rect.height/2.0f * universalScaleY* shrinkBoxPercentY));

            RotatePolygon();

            objCollision.SetPoints(points[0].x, points[0].y, 0);
            objCollision.SetPoints(points[1].x, points[1].y, 1);
            objCollision.SetPoints(points[2].x, points[2].y, 2);
            objCollision.SetPoints(points[3].x, points[3].y, 3);
        }
    }

    public float GetPointX(int index)
    {
        return points[index].x;
    }
    public float GetPointY(int index)
    {
        return points[index].y;
    }

    /**
     * Uses the even-odd ray-casting rule: c flips for each edge that crosses the horizontal line
     * at y to the left of x. The edge test guarantees the two y values differ, so the division
     * cannot be by zero.
     */
    public boolean pointInPolygon(float x, float y)
    {
        if(transformable)
        {
            int i, j = 0;
            boolean c = false;
            for (i = 0, j = polySides - 1; i < polySides; j = i++)
            {
                if ( ((points[i].y<y) && (points[j].y>=y))
                        || ((points[j].y<y) && (points[i].y>=y)) )
                {
                    if (points[i].x + (y - points[i].y) / (points[j].y - points[i].y) * (points[j].x - points[i].x) < x)
                    {
                        if(c == true)
                        {
                            c = false;
                        }
                        else
                        {
                            c = true;
                        }
                    }
                }
            }
            return c;
        }
        else
        {
            return IstouchInside(x, y);
        }
    }

    /**
     * Converts degrees to radians and rotates the stored offsets in pnew, writing absolute
     * positions into points.
     */
    public void RotateComplexPolygon()
    {
        double arcus = rotation * 2 * Math.PI / 360;
        float cosinus = (float) Math.cos(arcus);
        float sinus = (float) Math.sin(arcus);
        for (int i = 0; i < polySides; i++)
        {
            float x = pnew[i].x;
            float y = pnew[i].y;
            points[i].x = (x * cosinus - y * sinus) + universalPoint.x;
            points[i].y = (x * sinus + y * cosinus) + universalPoint.y;
        }

    }
    public void RotatePolygon()// rotates around universalPoint
    {
        // Degrees to radians, as glRotatef in draw takes degrees. The result is written to both
        // arrays, so pnew holds the rotated absolute corners afterwards.
        double arcus = rotation*2*Math.PI/360;
        float cosinus = (float)Math.cos(arcus);
        float sinus = (float)Math.sin(arcus);
        for( int i=0; i<polySides; i++)
        {
            float x = points[i].x - universalPoint.x;
            float y = points[i].y - universalPoint.y;
            pnew[i].x = ((x*cosinus - y*sinus) + universalPoint.x);
            pnew[i].y = ((x*sinus + y*cosinus) + universalPoint.y) ;

            points[i].x = pnew[i].x;
            points[i].y = pnew[i].y;

        }
    }
}
