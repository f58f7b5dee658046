/*
 * Runs the level-select screen: a horizontally paged grid of level tiles that players drag between
 * pages and tap to start a level. LoadScene resets the layout state and reads saved progress from
 * SharedPreferences into Global. It then builds the tiles, one invisible anchor block per page,
 * and the page dots, storing each tile as an offset from its page anchor. Each Draw call rebuilds
 * tile positions from the anchors, draws stars and two-digit level numbers on unlocked tiles,
 * eases the anchors toward the current page, and runs the splash fade. The touch handlers drag the
 * anchors, flip pages and pick a level, which triggers the fade-out to gameplay.
 */
package com.welvovan.TrickyLocker;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.MotionEvent;

import framework.iyana.CreateTexture;
import framework.iyana.Director;
import framework.iyana.GetTexture;
import framework.iyana.Global;
import framework.iyana.Scene;

public class LevelSelection extends Scene {

	
	/**
	 * Set only at the end of LoadScene; GameLoop, Draw and every touch handler do nothing until it
	 * is true.
	 */
	public boolean isFullyLoaded = false; 

	/*
	 *     NUM_LEVELS                 : Define the number of levels in your game
	 *     NUM_PAGE_NEEDED : The number of pages app is going to use   
	 *     ROW_NUMBER                 : The number of rows in a page              
	 *     COLUMN_NUMBER              : The number of columns in a page    
	 *     PAGE_CONTENTS              : Total number of levels per page
	 */
	private int NUM_LEVELS = Global.getInstance().NUM_TOTAL_LEVELS;
	
	/**
	 * Copied from PAGE_NUMBERS once layout ends; it sizes the page anchor and dot arrays.
	 */
	private int NUM_PAGE_NEEDED = 1;
	private int ROW_NUMBER = 5;
	private int COLUMN_NUMBER = 4;
	/**
	 * Counted up while tiles are laid out, and used by ShiftPage as the last valid page.
	 */
	private int PAGE_NUMBERS = 1;
	private int PAGE_CONTENTS = ROW_NUMBER * COLUMN_NUMBER;
	
	/**
	 * One tile per level; frame 1 marks an unlocked level and frame 2 a locked one, and Draw and
	 * TouchDown rely on that frame.
	 */
	private Blocks Level_Blocks[];
	/**
	 * One anchor per page; tiles follow these, so moving an anchor's x moves that page's whole
	 * grid.
	 */
	private Blocks Level_Page_Blocks[];

	private Blocks Level_Page_Dots[];
	
	/**
	 * Three outline star slots per level, drawn on every unlocked tile.
	 */
	private Blocks Level_Stars_base_1[];
	private Blocks Level_Stars_base_2[];
	private Blocks Level_Stars_base_3[];
	
	/**
	 * Filled stars drawn over the outlines, one per star in StarWonPerLevel.
	 */
	private Blocks Level_Stars_won_1[];
	private Blocks Level_Stars_won_2[];
	private Blocks Level_Stars_won_3[];
	
	
	private CreateTexture fontRendering;
	
	private GetTexture font_texture_0;
	
	
	private GetTexture Instruction_texture_0;
	
	private CreateTexture Instruction_Main;
	
	private boolean isTouchActive = false;
	private boolean isTouchMoved = false;
	
	/**
	 * Last x seen during a drag, used to compute per-move deltas.
	 */
	private float touchedX;
	/**
	 * Start x for the page-flip threshold; reset after each flip, so one long drag can flip
	 * several pages.
	 */
	private float touchedX_Initial;
	
	private float touch_movedX;
	private float touch_moved_distance = 0.0f;
	
	/**
	 * transitionDown fades the splash overlay out after loading; transitionUp fades it in before
	 * gameplay, and touches are ignored while either is set.
	 */
	private boolean transitionDown;
	private boolean transitionUp;

	
	/**
	 * 1-based page shown; ResetVariables does not reset it, so it keeps its value when the same
	 * object is loaded again.
	 */
	private int CurrentLandingPage = 1;
	
	public LevelSelection()
	{
		
		isFullyLoaded = false;
	
	}
	
	public void LoadSound()
	{
		
		
		
	}

	public void UnLoadSound()
	{
		
		
	
	}
	
	public void ResetVariables()
	{
		
		isFullyLoaded = false;
		
		// Read again on each load, so the arrays built in LoadScene match the current level count.
		NUM_LEVELS = Global.getInstance().NUM_TOTAL_LEVELS;
		
		NUM_PAGE_NEEDED = 1;
		ROW_NUMBER = 5;
		COLUMN_NUMBER = 4;
		// Must start at 1, because LoadScene's layout loop only increments it.
		PAGE_NUMBERS =1 ;
		PAGE_CONTENTS = ROW_NUMBER * COLUMN_NUMBER;
		
		isTouchActive = false;
		isTouchMoved = false;
		
	}
	
	public void LoadFont()
	{
		
		
		fontRendering = new CreateTexture();
		// Needs font_texture_0, which LoadScene loads before calling this.
		fontRendering.BindTexture(font_texture_0);

		if (Global.getInstance().DEVICE_TYPE >= 3) {
			
			fontRendering.SetSprite(50, 100, 0, 0, 160f, 240f);
			// A 5 by 2 strip gives ten frames, one per digit.
			fontRendering.SetAnimSprite(5, 2, 10f, 10);
			
		} else {
			
			
			fontRendering.SetSprite(34, 68, 0, 0, 160f, 240f);
			fontRendering.SetAnimSprite(5, 2, 10f, 10);

			
		}
		
		fontRendering.SetRegistrationPointCenter();

		fontRendering._visible = true;
		
		
		
		
	}
	
	public void RetrieveData()
	{
		
		// Fresh zeroed arrays, so levels not read below keep 0 stars and 0 moves.
		Global.getInstance().StarWonPerLevel = new int[Global.getInstance().NUM_TOTAL_LEVELS];
		Global.getInstance().RecordMovesPerLevel = new int[Global.getInstance().NUM_TOTAL_LEVELS];

		
		SharedPreferences localpref;
		localpref = Global.getInstance().currentActivity.getSharedPreferences("com.welvovan.TrickyLocker", 0);

		Global.getInstance().unLockedLevel = localpref.getInt("com.welvovan.TrickyLocker_key", 0);
		
		// With no saved value the default is 0, which is raised to 1 so the first level is always
		// playable.
		if ( Global.getInstance().unLockedLevel <= 0)
		{
			
			Global.getInstance().unLockedLevel = 1;
			
			
		}
		
		
		// Reads data only for unlocked levels, capped at the array length; keys use the 0-based
		// level index.
		for ( int i = 0; i < Global.getInstance().unLockedLevel && i < Global.getInstance().NUM_TOTAL_LEVELS; i++)
		{
			
			
			Global.getInstance().StarWonPerLevel[i] = localpref.getInt("TL_StarWon" + i, 0);
			Global.getInstance().RecordMovesPerLevel[i] = localpref.getInt("TL_RecordMoves" + i, 0);


			
		}
		
		
		
	}
	
	public void LoadScene() {
		
		ResetVariables();
		
		Global.getInstance().gameSoundPool.Stop("bgmusicinst");
		Global.getInstance().gameSoundPool.Play("bgmusicinst", true);

		RetrieveData();
		
		// Stays 1 until TouchUp sets the chosen level.
		Global.getInstance().currentLevel = 1;


		// The screen starts covered by the splash overlay and fades it out.
		transitionDown = true;
		transitionUp   = false;
		

		LoadSound();
		

		Log.d("InstructionScreen", "-- LoadScene -- ");
		
		String Path_level = Global.getInstance().GraphicPath + "levelupselection.png";

		String Path_font = Global.getInstance().GraphicPath + "font.png";
		
		
		font_texture_0 = new GetTexture();
		font_texture_0.loadGLTextureInPath(Path_font);
		
		
		Instruction_texture_0 = new GetTexture();
		Instruction_texture_0.loadGLTextureInPath(Path_level);
		
		
		
		
		Instruction_Main = new CreateTexture();
		Instruction_Main.BindTexture(Instruction_texture_0);

		// DEVICE_TYPE 3 and above take the larger source rectangles from the same sheet.
		if (Global.getInstance().DEVICE_TYPE >= 3) {
			
			
			Instruction_Main.SetSprite(640, 960, 0, 0, 160f, 240f);

			
		} else {
			
			Instruction_Main.SetSprite(480, 640, 0, 0, 160f, 240f);

		}
		
		Instruction_Main.SetRegistrationPointCenter();

		// Grid origin for page 1: columns are 60 apart and rows 65 apart, going downward from y
		// 430.
		float X_POS_CONST = 70;
		
		float xPosition = X_POS_CONST;
		float yPosition = 430;
		
		int xInc = 0;
		int yInc = 0;
		
	
		
		Level_Blocks = new Blocks[NUM_LEVELS];

		Level_Stars_base_1 = new Blocks[NUM_LEVELS];
		Level_Stars_base_2 = new Blocks[NUM_LEVELS];
		Level_Stars_base_3 = new Blocks[NUM_LEVELS];
		
		Level_Stars_won_1 = new Blocks[NUM_LEVELS];
		Level_Stars_won_2 = new Blocks[NUM_LEVELS];
		Level_Stars_won_3 = new Blocks[NUM_LEVELS];
	

		
		for (int i = 0; i < NUM_LEVELS; i++)
		{

			Level_Blocks[i] = new Blocks();
			Level_Blocks[i].BindTexture(Instruction_texture_0);
			
			// Assigned before the page break check below, so the tile that fills a page still
			// belongs to that page.
			Level_Blocks[i].initialPageNum =PAGE_NUMBERS;

			if (Global.getInstance().DEVICE_TYPE >= 3) {
				
				Level_Blocks[i].SetSprite(116, 114, 790, 910, 160f, 240f);
				Level_Blocks[i].SetRegistrationPointCenter();
				Level_Blocks[i].SetPosition(xPosition + xInc * 60, yPosition - yInc * 65);
				
			} else {
				
				Level_Blocks[i].SetSprite(94, 94, 632, 726, 160f, 240f);
				Level_Blocks[i].SetRegistrationPointCenter();

				Level_Blocks[i].SetPosition(xPosition + xInc * 60, yPosition - yInc * 65);

				
				
			}

			Level_Blocks[i].SetAnimSprite(2, 1, 2.0f, 2);
			
			Level_Blocks[i].ButtonModeEnable();
			
			// Example: unLockedLevel 3 gives frame 1 to tiles 0 to 2 and frame 2 to the rest.
			if ( i < Global.getInstance().unLockedLevel)
			{
				
				Level_Blocks[i].SetFrame(1);
				
			}
			else
			{
				
				Level_Blocks[i].SetFrame(2);

				
			}

			
			
			// Column for the next tile; when it wraps to 0, the next tile starts a new row. Tiles
			// 0 to 3 get columns 0 to 3, and tile 4 is on row 1, column 0.
			xInc = (i + 1) % COLUMN_NUMBER;
			
			if ( xInc == 0 && i != 0 )
			{
				
				yInc++;
				
				
			}
			
			
			
			// After every 20th tile, if more remain, layout restarts one page (320) to the right.
			// Tile 19 moves the origin to x 390, and tile 20 lands at (390, 430). The page count
			// thus ends as levels divided by 20, rounded up.
			if ( i != 0 && (i + 1) % PAGE_CONTENTS == 0 && (i + 1) < NUM_LEVELS )
			{
			
				
				PAGE_NUMBERS++;
				xPosition = X_POS_CONST + ( PAGE_NUMBERS - 1 ) * 320; 
				xInc = 0;
				yInc = 0;
			
			}
			
			
			
			Level_Stars_base_1[i] = new Blocks();
			Level_Stars_base_1[i].BindTexture(Instruction_texture_0);
		
			if (Global.getInstance().DEVICE_TYPE >= 3) {
				
				Level_Stars_base_1[i].SetSprite(30, 30, 806, 860, 160f, 240f);
				Level_Stars_base_1[i].SetRegistrationPointCenter();
				
			} else {
			
			
				Level_Stars_base_1[i].SetSprite(24, 24, 644, 688, 160f, 240f);
				Level_Stars_base_1[i].SetRegistrationPointCenter();
				
				
				
			}
			
			
			Level_Stars_base_2[i] = new Blocks();
			Level_Stars_base_2[i].BindTexture(Instruction_texture_0);
		
			if (Global.getInstance().DEVICE_TYPE >= 3) {
				
				Level_Stars_base_2[i].SetSprite(30, 30, 806, 860, 160f, 240f);
				Level_Stars_base_2[i].SetRegistrationPointCenter();
				
			} else {
			
			
				Level_Stars_base_2[i].SetSprite(24, 24, 644, 688, 160f, 240f);
				Level_Stars_base_2[i].SetRegistrationPointCenter();
				
				
				
			}
			
			
			Level_Stars_base_3[i] = new Blocks();
			Level_Stars_base_3[i].BindTexture(Instruction_texture_0);
		
			if (Global.getInstance().DEVICE_TYPE >= 3) {
				
				Level_Stars_base_3[i].SetSprite(30, 30, 806, 860, 160f, 240f);
				Level_Stars_base_3[i].SetRegistrationPointCenter();
				
			} else {
			
			
				Level_Stars_base_3[i].SetSprite(24, 24, 644, 688, 160f, 240f);
				Level_Stars_base_3[i].SetRegistrationPointCenter();
				
				
				
			}
			
			
			
			Level_Stars_won_1[i] = new Blocks();
			Level_Stars_won_1[i].BindTexture(Instruction_texture_0);
		
			if (Global.getInstance().DEVICE_TYPE >= 3) {
				
				Level_Stars_won_1[i].SetSprite(30, 30, 836, 860, 160f, 240f);
				Level_Stars_won_1[i].SetRegistrationPointCenter();
				
			} else {
			
			
				Level_Stars_won_1[i].SetSprite(24, 24, 668, 688, 160f, 240f);
				Level_Stars_won_1[i].SetRegistrationPointCenter();
				
				
				
			}
			
			
			
			Level_Stars_won_2[i] = new Blocks();
			Level_Stars_won_2[i].BindTexture(Instruction_texture_0);
		
			if (Global.getInstance().DEVICE_TYPE >= 3) {
				
				Level_Stars_won_2[i].SetSprite(30, 30, 836, 860, 160f, 240f);
				Level_Stars_won_2[i].SetRegistrationPointCenter();
				
			} else {
			
			
				Level_Stars_won_2[i].SetSprite(24, 24, 668, 688, 160f, 240f);
				Level_Stars_won_2[i].SetRegistrationPointCenter();
				
				
				
			}
			
			
			
			Level_Stars_won_3[i] = new Blocks();
			Level_Stars_won_3[i].BindTexture(Instruction_texture_0);
		
			if (Global.getInstance().DEVICE_TYPE >= 3) {
				
				Level_Stars_won_3[i].SetSprite(30, 30, 836, 860, 160f, 240f);
				Level_Stars_won_3[i].SetRegistrationPointCenter();
				
			} else {
			
			
				Level_Stars_won_3[i].SetSprite(24, 24, 668, 688, 160f, 240f);
				Level_Stars_won_3[i].SetRegistrationPointCenter();
				
				
				
			}
			
			

			
			
		}
		
		// Layout is done, so the page count is known and the page arrays can be sized.
		NUM_PAGE_NEEDED = PAGE_NUMBERS;

		Level_Page_Blocks = new Blocks[NUM_PAGE_NEEDED];
		
		
		for ( int i = 0; i < NUM_PAGE_NEEDED; i++)
		{
			
			
			Level_Page_Blocks[i] = new Blocks();
			Level_Page_Blocks[i].BindTexture(Instruction_texture_0);
			
			if (Global.getInstance().DEVICE_TYPE >= 3) {
				
				Level_Page_Blocks[i].SetSprite(126, 116, 802, 908, 160f, 240f);
				Level_Page_Blocks[i].SetRegistrationPointCenter();
			} else {
				
				Level_Page_Blocks[i].SetSprite(100, 94, 642, 726, 160f, 240f);
				Level_Page_Blocks[i].SetRegistrationPointCenter();

				
				
			}
			
			

			// Anchors are 320 apart, centred at x 160 plus the page offset, y 240.
			Level_Page_Blocks[i].SetPosition(i*320 + 160, 240);

			Level_Page_Blocks[i].initialPointX = i*320 + 160;
			Level_Page_Blocks[i].initialPointY = 240;
			
			Level_Page_Blocks[i].SetScaleX(1.5f);
			Level_Page_Blocks[i].SetScaleY(1.5f);
		}
		
		Level_Page_Dots = new Blocks[NUM_PAGE_NEEDED];
		
		// Half the gaps between the dots: 0.5 with 2 pages, so the dots are centred.
		float split = (NUM_PAGE_NEEDED-1) / 2.0f;
		
		for ( int i = 0; i < NUM_PAGE_NEEDED; i++)
		{
			
			
			Level_Page_Dots[i] = new Blocks();
			Level_Page_Dots[i].BindTexture(Instruction_texture_0);
			
			if (Global.getInstance().DEVICE_TYPE >= 3) {
				
				Level_Page_Dots[i].SetSprite(26, 26, 0, 960, 160f, 70f);
				Level_Page_Dots[i].SetRegistrationPointCenter();
			} else {
				
				Level_Page_Dots[i].SetSprite(21, 21, 0, 768, 160f, 70f);
				Level_Page_Dots[i].SetRegistrationPointCenter();
	
				
				
			}
			
			Level_Page_Dots[i].SetAnimSprite(2, 1, 5f, 2);

			Level_Page_Dots[i].SetPosition( 160 + 13 * (i - split), 70);
			
			Level_Page_Dots[i].ButtonModeEnable();
			
			
		}
		
		
		for (int i = 0; i < NUM_LEVELS; i++)
		 {
			
			// Offset of each tile from its page anchor. Tile 0 at (70, 430) against anchor (160,
			// 240) gives (-90, 190).
			Level_Blocks[i].relativeX = Level_Blocks[i].point.x - Level_Page_Blocks[Level_Blocks[i].initialPageNum - 1].point.x;
			Level_Blocks[i].relativeY = Level_Blocks[i].point.y - Level_Page_Blocks[Level_Blocks[i].initialPageNum - 1].point.y;
			
	
		 }
		

		LoadFont();
					
		// Set before super.LoadScene so the scene is live as soon as the base class finishes
		// loading.
		isFullyLoaded = true;
		
		
		
		
		
		super.LoadScene();
		
		
	}
	
	public void UnLoadScene()
	{
		
		Global.getInstance().gameSoundPool.Stop("bgmusicinst");

		
		
		Instruction_texture_0.RemoveTexture();
		
		font_texture_0.RemoveTexture();
		
		UnLoadSound();
		
		
		super.UnLoadScene();
		
	}
	
	public void GameLoop() {

		if (isFullyLoaded)
			super.GameLoop();

	}
	
	public void Draw()
	{
		
		if ( isFullyLoaded )
		{
		
			int tempVal = 0;
			Instruction_Main.draw();
			
			
			
			
			for (int i = 0; i < NUM_LEVELS; i++) {
					
					// Rebuilt every frame from the anchor plus the stored offset, so a dragged or
					// easing page carries its tiles with it.
					Level_Blocks[i].point.x = Level_Page_Blocks[Level_Blocks[i].initialPageNum - 1].point.x ;
					Level_Blocks[i].point.x += Level_Blocks[i].relativeX;
					
					
					Level_Blocks[i].point.y = Level_Page_Blocks[Level_Blocks[i].initialPageNum - 1].point.y ;
					Level_Blocks[i].point.y += Level_Blocks[i].relativeY;
		

					Level_Blocks[i].draw();
					
					tempVal = 10;
					
					// The stars sit under the tile centre: outer ones 0.2 of the scaled width to
					// either side and 0.25 of the height down, the middle one 0.3 down. The
					// results are divided by DipX and DipY to turn universalPoint values into
					// point values.
					Level_Stars_base_1[i].point.x = ( Level_Blocks[i].universalPoint.x - Level_Blocks[i].rect.width * Level_Blocks[i].GetXScale() * 0.2f) / Global.getInstance().DipX;
					Level_Stars_base_1[i].point.y = ( Level_Blocks[i].universalPoint.y - Level_Blocks[i].rect.height * Level_Blocks[i].GetYScale() * 0.25f) / Global.getInstance().DipY;

					Level_Stars_base_2[i].point.x = ( Level_Blocks[i].universalPoint.x )/ Global.getInstance().DipX;
					Level_Stars_base_2[i].point.y = ( Level_Blocks[i].universalPoint.y - Level_Blocks[i].rect.height * Level_Blocks[i].GetYScale() * 0.3f) / Global.getInstance().DipY;

					Level_Stars_base_3[i].point.x = ( Level_Blocks[i].universalPoint.x + Level_Blocks[i].rect.width * Level_Blocks[i].GetXScale() * 0.2f )/ Global.getInstance().DipX;
					Level_Stars_base_3[i].point.y = ( Level_Blocks[i].universalPoint.y - Level_Blocks[i].rect.height * Level_Blocks[i].GetYScale() * 0.25f )/ Global.getInstance().DipY;
					
					
					Level_Stars_won_1[i].point.x = Level_Stars_base_1[i].point.x;
					Level_Stars_won_1[i].point.y = Level_Stars_base_1[i].point.y;
					
					Level_Stars_won_2[i].point.x = Level_Stars_base_2[i].point.x;
					Level_Stars_won_2[i].point.y = Level_Stars_base_2[i].point.y;

					Level_Stars_won_3[i].point.x = Level_Stars_base_3[i].point.x;
					Level_Stars_won_3[i].point.y = Level_Stars_base_3[i].point.y;

					
					// Only unlocked tiles get stars and a number.
					if ( Level_Blocks[i].GetFrame() == 1 )
					{
						
						Level_Stars_base_1[i].draw();					
						Level_Stars_base_2[i].draw();
						Level_Stars_base_3[i].draw();

						Level_Stars_won_1[i].SetScaleX(0.9f);
						Level_Stars_won_1[i].SetScaleY(0.9f);
						
						Level_Stars_won_2[i].SetScaleX(0.9f);
						Level_Stars_won_2[i].SetScaleY(0.9f);
						
						Level_Stars_won_3[i].SetScaleX(0.9f);
						Level_Stars_won_3[i].SetScaleY(0.9f);					
						
						
						// The three thresholds draw 1, 2 or 3 filled stars for counts of 1, 2 or 3
						// and above.
						if ( Global.getInstance().StarWonPerLevel[i] > 0 )
						{
							
							Level_Stars_won_1[i].draw();
							
							
						}
						
						if ( Global.getInstance().StarWonPerLevel[i] > 1 )
						{
							
							Level_Stars_won_2[i].draw();
							
							
						}

						if ( Global.getInstance().StarWonPerLevel[i] > 2 )
						{
							
							Level_Stars_won_3[i].draw();
							
							
						}

						int currentValue = 0;
						int yourScoreProgress = i + 1;
						
						float holdX;
						float holdY;
							
						float placeHolder_x_main;
						
						
						// tempVal starts at 10 per tile, so j 1 gives the ones digit and j 2 the
						// tens digit. Level 12 gives 2, then 1; level 5 gives 5, then 0.
						for ( int j = 1; j < 3; j++ )
						{
							
						
							currentValue = (yourScoreProgress % tempVal) / (tempVal/10);
							tempVal *= 10;
							
							// holdX is a point right of the tile centre, and each digit steps left
							// from it by 0.55 font widths times j. The tens digit therefore lands
							// left of the ones digit.
							holdX = (float) ((Level_Blocks[i].universalPoint.x + fontRendering.rect.width * 0.55 * 1.5 * fontRendering.GetXScale()) / Global.getInstance().DipX );

							holdY = (float) ( fontRendering.rect.width * 0.55 * fontRendering.GetXScale() * j / Global.getInstance().DipX );
							
							placeHolder_x_main = holdX - holdY;
							
							
							// Digit d is drawn as frame d + 1, at 0.8 scale, slightly above the
							// tile centre.
							RenderFont(currentValue + 1, placeHolder_x_main, ( Level_Blocks[i].universalPoint.y + 6f ) / Global.getInstance().DipY, 0.8f, 0.8f);

							
						}
						
					

						
					}
				
				
			}
			
			
			// Target x positions: page CurrentLandingPage sits at 160, and each other page is
			// offset by 320 per page. On page 2, page 1 targets -160 and page 2 targets 160.
			Level_Page_Blocks[0].initialPointX = 160 - (CurrentLandingPage-1) * 320; 

			for (int i = 0; i < NUM_PAGE_NEEDED; i++) {
				
				
				if ( i != 0 )
				{
					
					Level_Page_Blocks[i].initialPointX = Level_Page_Blocks[i-1].initialPointX + 320; 
					
					
				}
				
				
				if (isTouchActive == false) {
					
					// Without a finger down, each frame keeps 75% of the gap to the target, so a
					// 320 gap shrinks to 240, then 180, and settles smoothly.
					Level_Page_Blocks[i].point.x = Level_Page_Blocks[i].initialPointX + (Level_Page_Blocks[i].point.x - Level_Page_Blocks[i].initialPointX)*0.75f; 
					
					
				}
				
				
			
				// Zero scale leaves the anchor itself without visible size; only its position
				// matters to the tiles.
				Level_Page_Blocks[i].SetScaleX(0);
				Level_Page_Blocks[i].SetScaleY(0);

				Level_Page_Blocks[i].draw();
				
				
			}
			
			for ( int i = 0; i < NUM_PAGE_NEEDED; i++ )
			{
				
				// Frame 2 marks the current page's dot, frame 1 the others.
				if (i + 1 == CurrentLandingPage )
				{
					
					Level_Page_Dots[i].SetFrame(2);
					
					
					
				}
				else
				{
					
					Level_Page_Dots[i].SetFrame(1);
					
					
				}
				
				
				
				
				Level_Page_Dots[i].draw();
				
				
				
			}
			
	
			
			
			Global.getInstance().splashScreen.draw();
			
	
			
			// Lowers the overlay alpha by splashScreenSpeed each frame, clamps it at 0 and ends
			// the fade.
			if ( transitionDown )
			{
				
				Global.getInstance().splashScreen.alpha -= Global.getInstance().splashScreenSpeed; 
				
				if ( Global.getInstance().splashScreen.alpha < 0 )
				{
					
					
					Global.getInstance().splashScreen.alpha = 0f ;
					
					transitionDown = false;
					
				}
				
				
				
			}
			
			
			// Raises the overlay alpha after a level is picked; once it is fully opaque, the
			// gameplay scene is queued through Director.
			if ( transitionUp )
			{
				
				
				Global.getInstance().splashScreen.alpha += Global.getInstance().splashScreenSpeed; 
				
				if ( Global.getInstance().splashScreen.alpha > 1 )
				{
					
					
					Global.getInstance().splashScreen.alpha = 1f ;
					
					
					Director objDirector = new Director();
					objDirector.AddNextScene(new CloseTheDoorsGamePlay());
					
					
				}
				
				
				
			}
		
			
			super.Draw();
		
		}
		
	}
	
	public void RenderFont(int num, float x, float y, float xScale_value, float yScale_value) {

		// One font sprite is shared by all digits, so scale, position and frame are set again
		// before each draw.
		fontRendering.SetScaleX_Y(xScale_value, yScale_value);
		fontRendering.SetPosition(x, y);
		fontRendering.SetFrame(num);
		fontRendering.draw();
		

	}
	
	
	
	public void ShiftPage(int sign)
	{
		
		
		
		// Moves by sign only if the result stays within 1 to PAGE_NUMBERS; otherwise it stays on
		// the current page.
		if ( CurrentLandingPage + sign > 0 && CurrentLandingPage + sign <= PAGE_NUMBERS )
		{
			
			CurrentLandingPage = CurrentLandingPage + sign;
			
			
		}
		
		
	}
	
	
	@Override
	public void TouchDown(float x, float y, MotionEvent event) 
	{

		if (!isFullyLoaded) return;
		
		// Input is ignored during fades, so a level cannot be picked twice or dragged while the
		// overlay moves.
		if ( transitionDown || transitionUp ) return;
		

		touchedX = x;
		touchedX_Initial = x;
		isTouchActive = true;

		for (int i = 0; i < NUM_LEVELS; i++) {

			
			// Locked tiles (frame 2) never react to touch.
			if (Level_Blocks[i].GetFrame() == 1) {
				
				if (Level_Blocks[i].pointInPolygon(x, y)) {
					Level_Blocks[i].isTouched = true;
					Level_Blocks[i].alpha = 0.6f;

					// Returns on the first hit tile, skipping the log and super.TouchDown.
					return;

				}
				
			}

		}

		String TAG = "Down x value :" + x + " y value :" + y;
		Log.d("InstructionScreen : ", TAG);

		super.TouchDown(x, y, event);
	}
	
	@Override
	public void TouchUp(float x, float y, MotionEvent event) 
	{
		//Called when user releases screen
		
		if ( !isFullyLoaded ) return;

		if ( transitionDown || transitionUp ) return;
		

		// Clearing this lets Draw ease the pages toward their target again.
		isTouchActive = false;

			
			
			for (int i = 0; i < NUM_LEVELS; i++) {
				
	
				// A release after a move starts no level.
				if (Level_Blocks[i].isTouched && !isTouchMoved) {
					
					// The release must still be inside the tile pressed in TouchDown; the chosen
					// level is 1-based, so tile i starts level i + 1.
					if (Level_Blocks[i].pointInPolygon(x, y)) {
						
						Global.getInstance().currentLevel = i + 1;
						Log.d("Display", " current Level " + Global.getInstance().currentLevel);			
						
						transitionUp = true;
						

					}
		
				}
				
				// Every tile is restored, so a cancelled press does not stay dimmed.
				Level_Blocks[i].alpha = 1.0f;
				Level_Blocks[i].isTouched = false;
	
	
			}

			
			
		
		// Cleared after the loop so the next press can select again.
		isTouchMoved = false;
		String TAG = "UP x value :"+x+" y value :"+y;
		Log.d("InstructionScreen : ", TAG);
	
		super.TouchUp(x, y, event);
	}
	
	@Override
	public void TouchMove(float x, float y, MotionEvent event){
		//Called when user moves finger across the screen

		if ( !isFullyLoaded ) return;

		if ( transitionDown || transitionUp ) return;

		// Set by any move event, however small, which cancels a tile selection on release.
		isTouchMoved = true;
	
		if ( isTouchActive  )
		{
			
			touch_movedX = x;
			// Per-event delta, so the anchors follow the finger exactly while it is down.
			touch_moved_distance = touch_movedX - touchedX; 
			touchedX = touch_movedX;
			
			for ( int i = 0; i < NUM_PAGE_NEEDED; i++ )
			{
				
				Level_Page_Blocks[i].point.x += touch_moved_distance;
				
				
			}
			
			// A flip needs more than 100 DipX of travel since the last flip or press.
			if ( Math.abs(touchedX_Initial - touch_movedX) > 100 * Global.getInstance().DipX )
			{
				
				// The sign of start minus current is +1 when the finger moves left, giving the
				// next page, and -1 when it moves right. Starting at 400 and moving to 280 with
				// DipX 1 gives a gap of 120, which flips forward.
				ShiftPage((int) ((touchedX_Initial - touch_movedX) / (Math.abs(touchedX_Initial - touch_movedX))));
				
				// Measures the next flip from here, so every further 100 DipX of travel can flip
				// another page.
				touchedX_Initial = touch_movedX;
				
			}
			
			
			
		}
				
		super.TouchMove(x, y, event);
		
		
	}
	
	
	
}
