/*
 * Runs one level of a grid puzzle on a 7-row by 6-column board, where touching a cell flips the
 * open/closed state of its up-to-four orthogonal neighbours, and the level is won once every cell
 * is closed within a move budget. LoadScene loads textures, sprites and the level file, then
 * LevelCreator builds the starting board by applying the same neighbour flips to a list of (row,
 * column) cells read from an asset JSON file, or to random cells when no list is found. Draw runs
 * every frame: it renders the board, sets gameIsExecuting while any cell animation is playing, and
 * calls CheckWinning only when none is. It also drives the win panel, stars, count-up numbers and
 * pause panel with per-frame easing. TouchDown routes taps to the result buttons, the pause panel
 * or the board, and GameWon stores stars, best moves and the unlocked level through SaveData. Most
 * state sits in fields shared by these methods and in the Global singleton, whose currentLevel
 * selects the level.
 */
package com.welvovan.TrickyLocker;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.util.Log;
import android.view.MotionEvent;

import com.welvovan.iyanaactivity.IyanaActivity;

import framework.iyana.CreateTexture;
import framework.iyana.Director;
import framework.iyana.GetTexture;
import framework.iyana.Global;
import framework.iyana.ParticleEffects;
import framework.iyana.Scene;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

public class CloseTheDoorsGamePlay extends Scene {
	private GetTexture Instruction_texture_0,blocks_texture_0,levelup_texture_0,font_texture_0,objects_texture_0,objects2_texture_0,popUp_texture_0;
	private CreateTexture fontRendering;
	/**
	 * Per-frame count-up accumulators for the numbers on the win panel. Draw adds 8% of the target
	 * value each frame and caps at the target; Reset and GameWon set them back to 0 so each win
	 * counts up from the start.
	 */
	private float progressScore=0,progressScore_moves=0,progressScore_level = 0,progressScore_target_moves=0,progressScore_record_moves=0;
	
	private ParticleEffects objParticleEffects;
	
	private boolean showTheStars=false,showButtons=false;
	/**
	 * displayHud_counter counts Draw frames on level 2 to time the pause-panel demo and help
	 * arrow; randomValue_obj (0..9) picks which row of the gem texture every GemBlocks cell shows.
	 */
	private int displayHud_counter=0,randomValue_obj=0;
	
	/**
	 * DisplayHint_delay counts frames between hint steps, and DisplayHint_counter indexes the
	 * Level_Array pair the hint points at. ShowInterstialsOnlyOnce caps
	 * IyanaActivity.ShowSlidingInterstial at one call between two Reset calls.
	 */
	private int DisplayHint_counter=0,DisplayHint_delay=0,ShowInterstialsOnlyOnce = 0;
	/**
	 * True only while the tap hint for levels 1 and 3 should be drawn; cleared by the first board
	 * touch and by GameWon.
	 */
	private boolean DisplayHint_flag=false;
	private CreateTexture Button_hint,Button_hint_touch,Buttons_hand,Buttons_help_arrow;
	
	private CreateTexture Instruction_Main,Stars_base_1,Stars_base_2,Stars_base_3,text_target_moves,text_bestMoves_main,text_record_moves,lock_bg,text_moves_main,text_moves,text_level,text_level_main,text_your_score,Pause_bg_arrowUp,Buttons_home_bottom,Buttons_mute_bottom,Buttons_restart_bottom,Buttons_pause_bottom;
	private Stars Stars_won_1,Stars_won_2,Stars_won_3;
	
	private Buttons Buttons_nextLevel,Buttons_restart,Buttons_home,Buttons_facebook,OutOfMoves_Board,Level_Up_Board,OutOfMoves_Hand;
	// sliding pause menu panel (game class Object of this package)
	private Object Pause_bg_hold;
	private CreateTexture Pause_bg_hold_down;
	
	/**
	 * Counts Draw frames spent on the last lock_bg frame; after 6 of them the lock hides and
	 * Level_Up_Board appears.
	 */
	private int lock_bg_counter=0;
	
	/**
	 * Guards GameLoop, Draw and all touch handlers until LoadScene has built every sprite, so no
	 * frame touches null fields.
	 */
	public boolean isFullyLoaded=false;
	/**
	 * Whether the pause panel slides to its open position; Draw eases the panel toward
	 * finalPositionY while true and back toward initialPositionY while false.
	 */
	public boolean menu_move_out=false;
	public boolean gameWon=false,gameLost=false;
	
	/**
	 * The touchable cells whose isOpen flags form the puzzle state; each knows its rowNum and
	 * colNum so the flip methods can reach its neighbours.
	 */
	private Blocks [][] LandingBlocks;
	/**
	 * Base tiles whose positions are the layout source; Draw copies each one's point to the gem
	 * and landing cell at the same index every frame.
	 */
	private Blocks [][] HoldingBlocks;
	/**
	 * Animated decoration drawn between the base tile and the landing cell at each position.
	 */
	private Blocks [][] GemBlocks;
	
	private int BLOCKS_NUM=8;
	/**
	 * The 43 passes of the build loop in LoadScene fill all 7 x 6 = 42 cells, because each pass
	 * builds the cell chosen on the previous pass.
	 */
	private int HoldingBlocks_num=43,ColumnNumber_total=6,RowNumber_total=7;
	
	/**
	 * Holds up to 50 (row, column) pairs from the level file; Level_Array_Count is how many are
	 * valid, and 0 means LevelCreator builds a random board instead.
	 */
	private int Level_Array [][] ;
	private int Level_Array_Count = 0;
	
	private boolean GameWon = false;
	/**
	 * Cleared at the start of each Draw and set again while any landing cell animates, or by board
	 * and button actions. CheckWinning does nothing while it is true, so the result is judged only
	 * on a settled board.
	 */
	private boolean gameIsExecuting = false;
	/**
	 * Stays true from the start until the first board touch, which keeps CheckWinning from judging
	 * a board the player has not touched yet; GameWon sets it back to true.
	 */
	private boolean isReadyForNextGame = true;
	/**
	 * Set by ProcessForInitialBoard once the starting board is ready. Draw runs the win check and
	 * the over-budget clamp only while it is true.
	 */
	private boolean startGame = false;
	private boolean isQuittingGame = false;
	private boolean transitionDown=false,transitionUp=false;
	
	private JSONObject jObj = null;
	
	/**
	 * moves_count counts the player's board touches, and target_moves_count counts the cells used
	 * to scramble the board. player_target_moves is the move budget derived from that count, and
	 * record_moves_count is the best move count shown after a win.
	 */
	private int moves_count=0,player_target_moves,target_moves_count,record_moves_count;

	/**
	 * The heavy setup happens in LoadScene, so until then every frame and touch callback returns
	 * at once.
	 */
	public CloseTheDoorsGamePlay() {
		isFullyLoaded=false;
	}
	
	/**
	 * a good point to save all the setting or game data
	 */
	
	public void SaveData(){
		
		// All progress goes into one private preferences file. The loop below writes one star
		// entry and one record-moves entry per level, using zero-based index i, which matches the
		// currentLevel - 1 index GameWon uses.
		SharedPreferences  prefs = Global.getInstance().currentActivity.getSharedPreferences("com.welvovan.TrickyLocker", Context.MODE_PRIVATE);
		 
		SharedPreferences.Editor editor=prefs.edit();
		// Wipes every stored key on commit, so the loop must rewrite all NUM_TOTAL_LEVELS entries
		// and the unlocked level in the same batch or they are lost.
		editor.clear();
		for(int i =0;i<Global.getInstance().NUM_TOTAL_LEVELS;i++){
			editor.putInt("TL_StarWon"+i,  Global.getInstance().StarWonPerLevel[i]);
			editor.putInt("TL_RecordMoves"+i,  Global.getInstance().RecordMovesPerLevel[i]);
		}
		
		// Raises the unlocked level to the one after the level just won, but never lowers it.
		// Example: unLockedLevel 3 and currentLevel 7 gives 8; unLockedLevel 12 and currentLevel 7
		// stays 12.
		if (Global.getInstance().unLockedLevel <= Global.getInstance().currentLevel+1) {
			Global.getInstance().unLockedLevel = Global.getInstance().currentLevel +1;
		}
		editor.putInt("com.welvovan.TrickyLocker_key",  Global.getInstance().unLockedLevel);
		
		// commit writes synchronously, so the data is on disk before GameWon returns.
		editor.commit();
		editor.clear();
	}
	
	
	public void LoadParticleEffects() {
		// The particle system draws from the level-up texture, so LoadScene must load
		// levelup_texture_0 before calling this.
		objParticleEffects = new ParticleEffects(levelup_texture_0);
	}

	public void DrawParticles() {
		// Called near the end of each Draw so particles render above the board and panels.
		objParticleEffects.updateParticle();
	}

	
	public void LoadFont() {
		fontRendering = new CreateTexture();
		// The font is one sprite sheet of ten digit frames. RenderFont draws digit d by showing
		// frame d + 1 and moving the sprite for each glyph.
		fontRendering.BindTexture(font_texture_0);

		// DEVICE_TYPE 3 and up selects the larger sprite sizes here and throughout LoadScene;
		// below 3 gets a smaller set with its own texture offsets.
		if(Global.getInstance().DEVICE_TYPE>=3) {
			fontRendering.SetSprite(50.0f, 100.0f, 0, 0, 160, 240);
			fontRendering.SetAnimSprite(5, 2, 10, 10);
		}
		else {
			fontRendering.SetSprite(34.0f, 68.0f, 0, 0, 160, 240);
			fontRendering.SetAnimSprite(5, 2, 10, 10);
		}

		fontRendering.SetRegistrationPointCenter();
		fontRendering._visible = true;
	}
	
	public void LoadSound() {
		// Unmutes the shared sound pool when the scene loads, so a mute set in an earlier visit
		// does not carry over.
		Global.getInstance().gameSoundPool.unMuteAll();
	}
	
	public void UnLoadSound() {
	}
	
	public void Mute() {
		Global.getInstance().gameSoundPool.MuteAll();
	}
	
	public void unMute() {
		Global.getInstance().gameSoundPool.unMuteAll();
	}
	
	public void LoadJSONFile() {
		try {
			// The file is expected to hold a "Node" object with "Level<n>" entries whose "id"
			// strings list the scramble cells.
			String id = "Levels/Level.json";
			String JsonData=jsonToStringFromAssetFolder(id,Global.getInstance().context);

			jObj = new JSONObject(JsonData);
		} catch (Exception e) {
			// On any read or parse failure jObj stays null. LoadLevelFromJSON then leaves
			// Level_Array_Count at 0, and LevelCreator falls back to a random board.
			Log.e("CLOSEDOORS", "" + e.toString());
		}
	}

	public void LoadLevelFromJSON(int levelNum) {
		Log.d("CloseDoors","****Loading Level******::  "+levelNum);
		
		ArrayList < Integer > newList = null;
		
		// Cleared first so that a missing level entry or a parse error leaves the count at 0,
		// which selects the random-board path.
		Level_Array_Count = 0;
		try {
			if (jObj != null) {
				JSONObject nodes = jObj.getJSONObject("Node");
				
				
				// The value is a comma-separated list such as "2,3,4,1", read as the pairs (2,3)
				// and (4,1).
				String myNode_Value = nodes.getJSONObject("Level" + levelNum).getString("id");

				ArrayList<String> list = new ArrayList<String>(Arrays.asList(myNode_Value.split(",")));
				
				newList = new ArrayList < Integer > (list.size());
				for (String myInt: list)
					newList.add(Integer.valueOf(myInt));
			}
		} catch (Exception e) {
			Log.e("CLOSEDOORS", " " + e.toString());
		}
		
		if (newList != null ) {
			Level_Array_Count = 0;

			// values come in (row, column) pairs
			for (int i = 0, j =0; i < newList.size(); i++, j ++, Level_Array_Count ++) {
				// Each pass takes two values, so the list must hold an even count of numbers and
				// at most 50 pairs, the size LoadScene gives Level_Array. Rows must lie in 0..6
				// and columns in 0..5 for the later LandingBlocks lookups.
				Level_Array [j] [0] = newList.get(i);
				Level_Array [j] [1] = newList.get(++i);
			}
		}
	}
	
	/**
	 * function for reading data from json file.
	 */
	public static String jsonToStringFromAssetFolder(String id, Context context) throws IOException
	{        
	    // Reads a whole asset file into a string. The buffer is sized from available() and filled
	    // by a single read, and the bytes are decoded with the platform default charset.
	    AssetManager manager = context.getAssets();
	    InputStream file = manager.open(id);
	    byte[] data = new byte[file.available()];
	    file.read(data);
	    file.close();

	    return new String(data);

	}
	
	public void LoadJSONLevels() {
    }
	@Override
	public void LoadScene() {

		// Resets the win/lose and display flags first, so a scene object reused for a new visit
		// starts clean. transitionDown starts the splash fade-out that blocks touches until it
		// finishes.
		gameLost = false;
		gameWon = false;
		showTheStars = false;
		showButtons = false;
		transitionDown = true;
		transitionUp = false;
		startGame = false;
		menu_move_out = false;
		randomValue_obj = 0;
		displayHud_counter = 0;

		LoadSound();

		BLOCKS_NUM = 8;
		// Sized for 50 scramble pairs, the most a level file can supply without overrunning the
		// array.
		Level_Array = new int[50][2];

		record_moves_count = 0;
		target_moves_count = 0;
		moves_count = 0;
		
		// Must run before LevelCreator at the end of this method, since LevelCreator reads level
		// data from jObj.
		LoadJSONFile();
		
		Log.d("InstructionScreen", "-- LoadScene -- ");

		String gameBgPath =Global.getInstance().GraphicPath+"gamebg.png";
		
		String blocksPath =Global.getInstance().GraphicPath+"blocks.png";
		String levelUpPath =Global.getInstance().GraphicPath+"levelup.png";
		String fontPath =Global.getInstance().GraphicPath+"font1.png";
		String objectsPath =Global.getInstance().GraphicPath+"objects.png";
		String objects2Path =Global.getInstance().GraphicPath+"objects2.png";
		String popUpPath =Global.getInstance().GraphicPath+"popup.png";
		
		// Every texture must be loaded before the sprites below bind to it and before
		// LoadParticleEffects uses levelup_texture_0.
		objects2_texture_0 =  new GetTexture();
		objects2_texture_0.loadGLTextureInPath(objects2Path);
		popUp_texture_0 =  new GetTexture();
		popUp_texture_0.loadGLTextureInPath(popUpPath);
		Instruction_texture_0 = 	  new GetTexture();
		Instruction_texture_0.loadGLTextureInPath(gameBgPath);
		
		blocks_texture_0 = 	  new GetTexture();
		blocks_texture_0.loadGLTextureInPath(blocksPath);
		
		levelup_texture_0 =  new GetTexture();
		levelup_texture_0.loadGLTextureInPath(levelUpPath);

		font_texture_0 =  new GetTexture();
		font_texture_0.loadGLTextureInPath(fontPath);
		
		objects_texture_0 =  new GetTexture();
		objects_texture_0.loadGLTextureInPath(objectsPath);

		LoadParticleEffects();
		Instruction_Main = new CreateTexture();
		Instruction_Main.BindTexture(Instruction_texture_0);
		if (Global.getInstance().DEVICE_TYPE >= 3) {
			Instruction_Main.SetSprite(640.0f, 960.0f, 0, 0, 160, 240);
		} else {
			Instruction_Main.SetSprite(480.0f, 640.0f, 0, 0, 160, 240);
		}
		Instruction_Main.SetRegistrationPointCenter();

		lock_bg = new CreateTexture();
		lock_bg.BindTexture(popUp_texture_0);

		if (Global.getInstance().DEVICE_TYPE >= 3) {
			lock_bg.SetSprite(300.0f, 350.0f, 0, 0, 160, 240);
		} else {
			lock_bg.SetSprite(240.0f, 280.0f, 0, 0, 160, 240);
		}
		// The lock panel has 3 animation frames. Draw starts the animation once the panel slides
		// into place and holds it on frame 3.
		lock_bg.SetAnimSprite(3, 1, lock_bg.rect.width*0.5f,3);
		lock_bg.SetRegistrationPointCenter();
		lock_bg._visible = false;
		lock_bg_counter = 0;
			
		Level_Up_Board = new Buttons();
		Level_Up_Board.BindTexture(levelup_texture_0);
		if (Global.getInstance().DEVICE_TYPE >= 3) {
			Level_Up_Board.SetSprite(488.0f, 718.0f, 0, 0, 160, 260);
		} else {
			Level_Up_Board.SetSprite(390.0f, 574.0f, 0, 0, 160, 260);
		}
		Level_Up_Board.SetRegistrationPointCenter();
		Level_Up_Board._visible = false;

		OutOfMoves_Board = new Buttons();
		OutOfMoves_Board.BindTexture(blocks_texture_0);
		if (Global.getInstance().DEVICE_TYPE >= 3) {
			OutOfMoves_Board.SetSprite(450.0f, 420.0f, 0, 604, 160, 260);
		} else {
			OutOfMoves_Board.SetSprite(400.0f, 380.0f, 0, 520, 160, 260);
		}
		OutOfMoves_Board.SetRegistrationPointCenter();		
		OutOfMoves_Board._visible = false;

		
		OutOfMoves_Hand = new Buttons();
		OutOfMoves_Hand.BindTexture(blocks_texture_0);
		if (Global.getInstance().DEVICE_TYPE >= 3) {
			OutOfMoves_Hand.SetSprite(100.0f, 100.0f, 840, 0, 160, 260);
		} else {
			OutOfMoves_Hand.SetSprite(80.0f, 80.0f, 640, 80, 160, 260);
		}
		OutOfMoves_Hand.SetRegistrationPointCenter();
		OutOfMoves_Hand._visible = false;
	
		
		Stars_won_1 = new Stars();
		Stars_won_1.BindTexture(levelup_texture_0);
		if (Global.getInstance().DEVICE_TYPE >= 3) {
			Stars_won_1.SetSprite(114.0f, 114.0f, 908, 768, 240, 80);
		} else {
			Stars_won_1.SetSprite(92.0f, 92.0f, 726, 616, 240, 80);
		}
		Stars_won_1.SetRegistrationPointCenter();
		Stars_won_1._visible = false;
			
		Stars_won_2 = new Stars();
		Stars_won_2.BindTexture(levelup_texture_0);
		if (Global.getInstance().DEVICE_TYPE >= 3) {
			Stars_won_2.SetSprite(114.0f, 114.0f, 908, 768, 240, 80);
		} else {
			Stars_won_2.SetSprite(92.0f, 92.0f, 726, 616, 240, 80);
		}
		Stars_won_2.SetRegistrationPointCenter();
		Stars_won_2._visible = false;
			
		Stars_won_3 = new Stars();
		Stars_won_3.BindTexture(levelup_texture_0);
		if (Global.getInstance().DEVICE_TYPE >= 3) {
			Stars_won_3.SetSprite(114.0f, 114.0f, 908, 768, 240, 80);
		} else {
			Stars_won_3.SetSprite(92.0f, 92.0f, 726, 616, 240, 80);
		}
		Stars_won_3.SetRegistrationPointCenter();
		Stars_won_3._visible = false;
			
		Stars_base_1 = new CreateTexture();
		Stars_base_1.BindTexture(levelup_texture_0);
		if (Global.getInstance().DEVICE_TYPE >= 3) {
			Stars_base_1.SetSprite(114.0f, 114.0f, 794, 768, 100, 74);
		} else {
			Stars_base_1.SetSprite(92.0f, 92.0f, 634, 616, 100, 74);
		}
		Stars_base_1.SetRegistrationPointCenter();
		Stars_base_1._visible = false;
			
		Stars_base_2 = new CreateTexture();
		Stars_base_2.BindTexture(levelup_texture_0);
		if (Global.getInstance().DEVICE_TYPE >= 3) {
			Stars_base_2.SetSprite(114.0f, 114.0f, 794, 768, 160, 74);
		} else {
			Stars_base_2.SetSprite(92.0f, 92.0f, 634, 616, 160, 74);
		}
		Stars_base_2.SetRegistrationPointCenter();
		Stars_base_2._visible = false;
			
		Stars_base_3 = new CreateTexture();
		Stars_base_3.BindTexture(levelup_texture_0);
		if (Global.getInstance().DEVICE_TYPE >= 3) {
			Stars_base_3.SetSprite(114.0f, 114.0f, 794, 768, 220, 74);
		} else {
			Stars_base_3.SetSprite(92.0f, 92.0f, 634, 616, 220, 74);
		}
		Stars_base_3.SetRegistrationPointCenter();
		Stars_base_3._visible = false;
			
		//Button_hint
		Button_hint = new CreateTexture();
		Button_hint.BindTexture(blocks_texture_0);		
		if (Global.getInstance().DEVICE_TYPE >= 3) {
			Button_hint.SetSprite(110.0f, 110.0f, 642, 642, 160, 240);
		} else {
			Button_hint.SetSprite(88.0f, 88.0f, 520, 520, 160, 240);
		}
		Button_hint.SetRegistrationPointCenter();
		Button_hint.SetAnimSprite(3, 2, Button_hint.rect.width*0.5f,6);
		Button_hint.StartAnim();
			
		Button_hint_touch = new CreateTexture();
		Button_hint_touch.BindTexture(blocks_texture_0);		
		if (Global.getInstance().DEVICE_TYPE >= 3) {
			Button_hint_touch.SetSprite(110.0f, 110.0f, 642, 642, 160, 240);
		} else {
			Button_hint_touch.SetSprite(88.0f, 88.0f, 520, 520, 160, 240);
		}
		Button_hint_touch.SetRegistrationPointCenter();
		Button_hint_touch.SetAnimSprite(3, 2, Button_hint_touch.rect.width*0.5f,6);
		Button_hint_touch.SetFrame(4);
		Button_hint_touch._visible = false;
		
		text_level = new CreateTexture();
		text_level.BindTexture(levelup_texture_0);		
		if (Global.getInstance().DEVICE_TYPE >= 3) {
			text_level.SetSprite(130.0f, 30.0f, 100, 762, 160, 240);
		} else {
			text_level.SetSprite(104.0f, 24.0f, 0, 846, 160, 240);
		}
		text_level.SetRegistrationPointCenter();
		text_level._visible = false;						

		text_moves = new CreateTexture();
		text_moves.BindTexture(levelup_texture_0);
		if(Global.getInstance().DEVICE_TYPE>=3){			
			text_moves.SetSprite(130.0f, 30.0f, 100, 792, 160, 240);
		}
		else {
			text_moves.SetSprite(104.0f, 24.0f, 0, 870, 160, 240);
		}
		text_moves.SetRegistrationPointCenter();
		text_moves._visible = false;	
		
		text_target_moves = new CreateTexture();
		text_target_moves.BindTexture(levelup_texture_0);
		if(Global.getInstance().DEVICE_TYPE>=3){			
			text_target_moves.SetSprite(246.0f, 30.0f, 100, 822, 160, 240);
		}
		else {
			text_target_moves.SetSprite(196.0f, 24.0f, 0, 894, 160, 240);
		}
		text_target_moves.SetRegistrationPointCenter();
		text_target_moves._visible = false;
		
		text_record_moves = new CreateTexture();
		text_record_moves.BindTexture(levelup_texture_0);
		if(Global.getInstance().DEVICE_TYPE>=3){			
			text_record_moves.SetSprite(258.0f, 30.0f, 100, 852, 160, 240);
		} else {
			text_record_moves.SetSprite(208.0f, 24.0f, 0, 918, 160, 240);
		}
		text_record_moves.SetRegistrationPointCenter();
		text_record_moves._visible = false;
		
		text_your_score = new CreateTexture();
		text_your_score.BindTexture(levelup_texture_0);
		if(Global.getInstance().DEVICE_TYPE>=3){					
			text_your_score.SetSprite(260.0f, 30.0f, 400, 740, 160, 240);
		} else {
			text_your_score.SetSprite(200.0f, 20.0f, 100, 600, 160, 240);
		}
		text_your_score.SetRegistrationPointCenter();		
		text_your_score._visible = false;
		
		text_moves_main = new CreateTexture();
		text_moves_main.BindTexture(levelup_texture_0);
		if(Global.getInstance().DEVICE_TYPE>=3){			
			text_moves_main.SetSprite(130.0f, 30.0f, 100, 792, 254, 470);
		} else {
			text_moves_main.SetSprite(104.0f, 24.0f, 0, 870, 254, 470);
		}
		text_moves_main.SetRegistrationPointCenter();
		text_moves_main.SetPosition(254, 470);
		text_moves_main._visible = true;
			
		text_bestMoves_main = new CreateTexture();
		text_bestMoves_main.BindTexture(levelup_texture_0);
		if(Global.getInstance().DEVICE_TYPE>=3){			
			text_bestMoves_main.SetSprite(246.0f, 30.0f, 100, 822, 70, 470);
		} else {
			text_bestMoves_main.SetSprite(196.0f, 24.0f, 0, 894, 70, 470);
		}
		text_bestMoves_main.SetRegistrationPointCenter();
		text_bestMoves_main.SetPosition(70, 470);
		text_bestMoves_main._visible = true;
			
		text_level_main = new CreateTexture();
		text_level_main.BindTexture(levelup_texture_0);	
		if (Global.getInstance().DEVICE_TYPE >= 3) {
			text_level_main.SetSprite(280.0f, 80.0f, 500, 350, 160, 400);
		} else {
			text_level_main.SetSprite(220.0f, 60.0f, 540, 300, 160, 400);
		}
		// Shows the level number label at the start. Draw fades its alpha after the splash fades
		// and stops drawing the number once alpha falls to 0.1.
		text_level_main.SetRegistrationPointCenter();
		text_level_main._visible = true;

		Pause_bg_hold = new Object();
		Pause_bg_hold.BindTexture(popUp_texture_0);
		if (Global.getInstance().DEVICE_TYPE >= 3) {
			Pause_bg_hold.SetSprite(640.0f, 274.0f, 0, 520, 160, 6);
		} else {
			Pause_bg_hold.SetSprite(480.0f, 188.0f, 0, 540, 160, 6);
		}
		Pause_bg_hold.SetRegistrationPointCenter();
		Pause_bg_hold.ButtonModeEnable();
		// Records the closed position as it was set above, so Reset, GameWon and the Draw easing
		// can return the panel there.
		Pause_bg_hold.initialPositionX=Pause_bg_hold.point.x;
		Pause_bg_hold.initialPositionY=Pause_bg_hold.point.y;
		
		Pause_bg_hold.finalPositionX=Pause_bg_hold.point.x;
		// The open position is the current screen-space y moved by half the panel's scaled height,
		// then divided by DipY to convert back to the point's units.
		Pause_bg_hold.finalPositionY=(Pause_bg_hold.universalPoint.y+Pause_bg_hold.rect.height*Pause_bg_hold.GetYScale()*0.5f)/Global.getInstance().DipY;
		Pause_bg_hold._visible = true;
		Pause_bg_hold.ButtonModeEnable();
		
		Pause_bg_hold_down = new CreateTexture();
		Pause_bg_hold_down.BindTexture(popUp_texture_0);		
		if (Global.getInstance().DEVICE_TYPE >= 3) {
			Pause_bg_hold_down.SetSprite(640.0f, 226.0f, 0, 798, 160, 0);
		} else {
			Pause_bg_hold_down.SetSprite(480.0f, 180.0f, 0, 742, 160, 0);
		}
		Pause_bg_hold_down.SetRegistrationPointCenter();				
		Pause_bg_hold_down.ButtonModeEnable();
		Pause_bg_hold_down._visible = true;
		Pause_bg_hold_down.ButtonModeEnable();
	    
		Pause_bg_arrowUp = new CreateTexture();
		Pause_bg_arrowUp.BindTexture(popUp_texture_0);
		if (Global.getInstance().DEVICE_TYPE >= 3) {
			Pause_bg_arrowUp.SetSprite(92.0f, 30.0f, 0, 488, 160, 380);
		} else {
			Pause_bg_arrowUp.SetSprite(92.0f, 22.0f, 0, 518, 160, 380);
		}
		
		// Arrow points one way (-180) while the panel is closed and the other way (0) while it is
		// open; Draw keeps it in sync with menu_move_out.
		Pause_bg_arrowUp.rotation=-180.0f;
		Pause_bg_arrowUp.SetRegistrationPointCenter();
		Pause_bg_arrowUp.ButtonModeEnable();
		Pause_bg_arrowUp._visible = true;

		Buttons_nextLevel = new Buttons();
		Buttons_nextLevel.BindTexture(levelup_texture_0);		
		if (Global.getInstance().DEVICE_TYPE >= 3) {
			Buttons_nextLevel.SetSprite(102.0f, 102.0f, 0, 920, 240, 80);
		} else {
			Buttons_nextLevel.SetSprite(82.0f, 82.0f, 0, 738, 240, 80);
		}
		Buttons_nextLevel.SetRegistrationPointCenter();
		Buttons_nextLevel.SetAnimSprite(6, 1, 20.0f,6);
		// The four result buttons share one 6-frame strip and show different static frames: next
		// 3, restart 4, home 5, and the last one 6.
		Buttons_nextLevel.SetFrame(3);
		Buttons_nextLevel.ButtonModeEnable();
		Buttons_nextLevel._visible = false;

		Buttons_restart = new Buttons();
		Buttons_restart.BindTexture(levelup_texture_0);		
		if (Global.getInstance().DEVICE_TYPE >= 3) {
			Buttons_restart.SetSprite(102.0f, 102.0f, 0, 920, 186, 80);
		} else {
			Buttons_restart.SetSprite(82.0f, 82.0f, 0, 738, 186, 80);
		}
		Buttons_restart.SetRegistrationPointCenter();
		Buttons_restart.SetAnimSprite(6, 1, 20.0f,6);
		Buttons_restart.SetFrame(4);
		Buttons_restart.ButtonModeEnable();
		Buttons_restart._visible = false;
			
		Buttons_home = new Buttons();
		Buttons_home.BindTexture(levelup_texture_0);		
		if (Global.getInstance().DEVICE_TYPE >= 3) {
			Buttons_home.SetSprite(102.0f, 102.0f, 0, 920, 132, 80);
		} else {
			Buttons_home.SetSprite(82.0f, 82.0f, 0, 738, 132, 80);
		}
		Buttons_home.SetRegistrationPointCenter();
		Buttons_home.SetAnimSprite(6, 1, 20.0f,6);
		Buttons_home.SetFrame(5);
		Buttons_home.ButtonModeEnable();
		Buttons_home._visible = false;
			
		Buttons_facebook = new Buttons();
		Buttons_facebook.BindTexture(levelup_texture_0);	
		if (Global.getInstance().DEVICE_TYPE >= 3) {
			Buttons_facebook.SetSprite(102.0f, 102.0f, 0, 920, 80, 80);
		} else {
			Buttons_facebook.SetSprite(82.0f, 82.0f, 0, 738, 80, 80);
		}
		Buttons_facebook.SetRegistrationPointCenter();
		Buttons_facebook.SetAnimSprite(6, 1, 20.0f,6);
		Buttons_facebook.SetFrame(6);		
		Buttons_facebook.ButtonModeEnable();
		Buttons_facebook._visible = false;
		
		
		Buttons_pause_bottom = new CreateTexture();
		Buttons_pause_bottom.BindTexture(levelup_texture_0);		

		if (Global.getInstance().DEVICE_TYPE >= 3) {
			Buttons_pause_bottom.SetSprite(102.0f, 102.0f, 0, 920, 55, 400);
		} else {
			Buttons_pause_bottom.SetSprite(82.0f, 82.0f, 0, 738, 55, 400);
		}
		Buttons_pause_bottom.SetRegistrationPointCenter();
		// The bottom-panel buttons use the same strip as the result buttons but are positioned
		// each frame by Draw relative to the sliding pause panel.
		Buttons_pause_bottom.SetAnimSprite(6, 1, 20.0f,1);
		Buttons_pause_bottom.SetFrame(1);
		Buttons_pause_bottom.ButtonModeEnable();
		Buttons_pause_bottom._visible = true;
			
		Buttons_home_bottom = new CreateTexture();
		Buttons_home_bottom.BindTexture(levelup_texture_0);		
		if (Global.getInstance().DEVICE_TYPE >= 3) {
			Buttons_home_bottom.SetSprite(102.0f, 102.0f, 0, 920, 125, 400);
		} else {
			Buttons_home_bottom.SetSprite(82.0f, 82.0f, 0, 738, 125, 400);
		}
		Buttons_home_bottom.SetRegistrationPointCenter();
		Buttons_home_bottom.SetAnimSprite(6, 1, 20.0f,1);
		Buttons_home_bottom.SetFrame(5);
		Buttons_home_bottom.ButtonModeEnable();
		Buttons_home_bottom._visible = true;
			
		Buttons_restart_bottom = new CreateTexture();
		Buttons_restart_bottom.BindTexture(levelup_texture_0);		
		if (Global.getInstance().DEVICE_TYPE >= 3) {
			Buttons_restart_bottom.SetSprite(102.0f, 102.0f, 0, 920, 195, 400);
		} else {
			Buttons_restart_bottom.SetSprite(82.0f, 82.0f, 0, 738, 195, 400);
		}
		Buttons_restart_bottom.SetRegistrationPointCenter();
		Buttons_restart_bottom.SetAnimSprite(6, 1, 20.0f,1);
		Buttons_restart_bottom.SetFrame(4);
		Buttons_restart_bottom.ButtonModeEnable();
		Buttons_restart_bottom._visible = true;
			
		Buttons_mute_bottom = new CreateTexture();
		Buttons_mute_bottom.BindTexture(levelup_texture_0);		
		if (Global.getInstance().DEVICE_TYPE >= 3) {
				Buttons_mute_bottom.SetSprite(102.0f, 102.0f, 0, 922, 265, 400);
			} else {
				Buttons_mute_bottom.SetSprite(82.0f, 82.0f, 0, 738, 265, 400);
			}
		Buttons_mute_bottom.SetRegistrationPointCenter();
		Buttons_mute_bottom.SetAnimSprite(9, 1, 20.0f,9);
		// Frames 7 and 8 are the two mute states; TouchDown reads the current frame to decide
		// whether to mute or unmute.
		Buttons_mute_bottom.SetFrame(7);
		Buttons_mute_bottom.ButtonModeEnable();
		Buttons_mute_bottom._visible = true;
		
		Buttons_hand = new CreateTexture();
		Buttons_hand.BindTexture(levelup_texture_0);		
		
		if (Global.getInstance().DEVICE_TYPE >= 3) {
			Buttons_hand.SetSprite(90.0f, 140.0f, 400, 780, 100, 300);
		} else {
			Buttons_hand.SetSprite(70.0f, 110.0f, 320, 620, 100, 300);
		}
		// The registration point is moved to one corner edge of the sprite rather than the center,
		// so the hand's tip, not its middle, lands on the hinted cell in DisplayHint.
		Buttons_hand.PutRegistrationPoint(-Buttons_hand.rect.width/2.0f,-Buttons_hand.rect.height);
		Buttons_hand._visible = true;
		Buttons_hand.rotation=30.0f;
				
		Buttons_help_arrow = new CreateTexture();
		Buttons_help_arrow.BindTexture(levelup_texture_0);		
		if (Global.getInstance().DEVICE_TYPE >= 3) {
			Buttons_help_arrow.SetSprite(60.0f, 60.0f, 590, 780, 100, 300);
		} else {
			Buttons_help_arrow.SetSprite(50.0f, 50.0f, 470, 620, 100, 300);
		}
		Buttons_help_arrow.SetRegistrationPointCenter();
		Buttons_help_arrow._visible = true;

		HoldingBlocks = new Blocks[RowNumber_total][ColumnNumber_total];
		LandingBlocks = new Blocks[RowNumber_total][ColumnNumber_total];		
		GemBlocks = new Blocks[RowNumber_total][ColumnNumber_total];
		
		// Grid origin and spacing per device class. Small devices step 54 px per column and 58 px
		// per row from (25, 108); large devices step 50 px both ways from (35, 130).
		float yPosition=108.0f;
		float xPosition=25.0f;
		
		int yInc = 0;
		int xInc = 0;

		if (Global.getInstance().DEVICE_TYPE >= 3) {
			xPosition = 35.0f;
			yPosition = 130.0f;
		}
		
		// choose is not changed inside the loop, so the first branch below is the one taken for
		// every gem.
		int choose=0;
		for(int i=0; i<HoldingBlocks_num; i++) {
			
			// Placement uses xInc and yInc from the previous pass. Passes 0 and 1 both build cell
			// [0][0], with the second replacing the first, and pass i then builds the cell for i -
			// 1. As a result each cell [r][c] ends up with index r*6 + c + 1.
			HoldingBlocks [yInc] [xInc] = new Blocks();
			HoldingBlocks [yInc] [xInc].BindTexture(blocks_texture_0);
			
			if (Global.getInstance().DEVICE_TYPE >= 3) {
	    		HoldingBlocks [yInc] [xInc].SetSprite(100.0f, 100.0f, 0, 0, 160, 240);
		    	HoldingBlocks [yInc] [xInc].SetRegistrationPointCenter();
				HoldingBlocks [yInc] [xInc].SetPosition((xInc*50)+xPosition,(yInc*50)+yPosition);
			} else {
				HoldingBlocks [yInc] [xInc].SetSprite(80.0f, 80.0f, 0, 0, 160, 240);
		    	HoldingBlocks [yInc] [xInc].SetRegistrationPointCenter();
				HoldingBlocks [yInc] [xInc].SetPosition((xInc*54)+xPosition,(yInc*58)+yPosition);
			}
		
			LandingBlocks [yInc] [xInc] = new Blocks();
			LandingBlocks [yInc] [xInc].BindTexture(blocks_texture_0);
			
			if (Global.getInstance().DEVICE_TYPE >= 3) {
	    		LandingBlocks [yInc] [xInc].SetSprite(100.0f, 100.0f, 0, 100, 160, 240);
			} else{
				LandingBlocks [yInc] [xInc].SetSprite(80.0f, 80.0f, 0, 80, 160, 240);
			}
			
			// Landing cells have 40 frames: 1..20 play when a cell becomes open and 21..40 when it
			// becomes closed, as set by ProcessTouchedBlock.
			LandingBlocks [yInc] [xInc].SetAnimSprite(8, 5, LandingBlocks[yInc] [xInc].rect.width, 40);
			LandingBlocks [yInc] [xInc].SetRegistrationPointCenter();
			// Turns on hit testing so TouchDown can find the touched cell with pointInPolygon.
			LandingBlocks [yInc] [xInc].ButtonModeEnable();
			// These grid coordinates are what the flip methods use to find a cell's neighbours, so
			// they must match the array slot.
			LandingBlocks[yInc] [xInc].rowNum = yInc;
			LandingBlocks[yInc] [xInc].colNum = xInc;		
			LandingBlocks[yInc] [xInc].index = i;
			
			
			GemBlocks [yInc] [xInc] = new Blocks();
			
			if(choose<=1)
				GemBlocks [yInc] [xInc].BindTexture(objects_texture_0);
			else
				GemBlocks [yInc] [xInc].BindTexture(objects2_texture_0);
			
			if (Global.getInstance().DEVICE_TYPE >= 3) {
	    		GemBlocks [yInc] [xInc].SetSprite(100.0f, 100.0f, 0, 0, 160, 240);
	    		// The camera window shows one gem-sized cell of the texture; LevelCreator later
	    		// moves it down by randomValue_obj rows.
	    		GemBlocks [yInc] [xInc].SetCamera(100.0f, 100.0f, 0, 0);
			} else {
				GemBlocks [yInc] [xInc].SetSprite(80.0f, 80.0f, 0, 0, 160, 240);
				GemBlocks [yInc] [xInc].SetCamera(80.0f, 80.0f, 0, 0);
			} 
			
			GemBlocks [yInc] [xInc].SetAnimSprite(10, 1, GemBlocks [yInc] [xInc].rect.width, 10);
			GemBlocks [yInc] [xInc].SetRegistrationPointCenter();
			
			// The indices for the next pass are computed here, after the current cell is built.
			// This order is why the loop runs 43 times for 42 cells.
			xInc = i % ColumnNumber_total;
			if (xInc == 0 && i!= 0) {
				yInc ++;
			}

		}
		LoadFont();
		
		// Reset needs objParticleEffects and every panel sprite, so it can only run after all of
		// them exist.
		Reset();
		
		
		// round(random*9) gives a gem row from 0 to 9, and the two end values are half as likely
		// as the rest.
		randomValue_obj = (int) Math.round(Math.random() * 9);
		
		// Levels 1 and 3 turn on the animated tap hint that walks through the scramble cells.
		if(Global.getInstance().currentLevel==1 || Global.getInstance().currentLevel==3)
			DisplayHint_flag = true;
		LevelCreator(Global.getInstance().currentLevel);
		isFullyLoaded = true;

		super.LoadScene();
	}

	public void ClearField() {
		for (int i = 0; i < RowNumber_total; i++) {
			for (int j = 0; j < ColumnNumber_total; j++) {
				// Puts every cell back to closed and frame 1, the state the win condition needs.
				// LevelCreator runs this before scrambling, so the scramble starts from a solved
				// board.
				LandingBlocks[i][j].SetFrame(1);
				LandingBlocks[i][j].isOpen = false;
			}
		}
	}
	
	/**
	 * Draws one glyph by reusing the single font sprite: scale, position, frame and alpha are set
	 * per call, and the sprite is drawn at once before the next call changes it.
	 */
	public void RenderFont(int num,float x,float y,float xScale_value,float yScale_value,float alpha) {
		fontRendering.SetScaleX(xScale_value);
		fontRendering.SetScaleY(yScale_value);
		fontRendering.SetPosition(x, y);
		fontRendering.SetFrame(num);
		fontRendering.alpha = alpha;
		fontRendering.draw();
	}

	public void CheckWinning() {
		// Judges the board only after the first player touch and only once no cell is animating.
		// Draw already calls this only while startGame is true.
		if(isReadyForNextGame||gameIsExecuting)
			return;
		
		// Despite its name, this counts cells that are closed; the level is won when all 42 are.
		int isOpenAvailable= 0 ;
		for(int i=0;i<RowNumber_total;i++) {
			for(int j=0;j<ColumnNumber_total;j++) {
				if(!LandingBlocks[i][j].isOpen)
					isOpenAvailable++;
			}
		}

		// Win takes priority over the move check, so finishing on exactly the last allowed move
		// still wins.
		if(isOpenAvailable>=(RowNumber_total*ColumnNumber_total)) {
			GameWon();
			isReadyForNextGame = true;
		} else if(moves_count>=player_target_moves) {
			if(!OutOfMoves_Board._visible) {
				GameLost();
			}
			
		}
	}
	
	public void LoadNextLevel() {
		Reset();
		Global.getInstance().currentLevel ++;
		// A new level also gets a new gem row; LoadCurrentLevel keeps the current one.
		randomValue_obj = (int) Math.round(Math.random() * 9);
		
		if(Global.getInstance().currentLevel==1 || Global.getInstance().currentLevel==3)
			DisplayHint_flag = true;
		LevelCreator(Global.getInstance().currentLevel);
	}
	
	public void LoadCurrentLevel() {
		Reset();
		if(Global.getInstance().currentLevel==1 || Global.getInstance().currentLevel==3)
			DisplayHint_flag = true;
		LevelCreator(Global.getInstance().currentLevel);
	}
	
	public void Reset() {
		
		ShowInterstialsOnlyOnce= 0;
		// Stopping before playing restarts the looping background track from the beginning instead
		// of layering a second copy.
		Global.getInstance().gameSoundPool.Stop("bgmusic");
		Global.getInstance().gameSoundPool.Play("bgmusic",true); 
		
		// These HUD texts are pulled toward the out-of-moves board while it shows, so they must be
		// returned to their normal spots.
		text_moves_main.SetPosition(254, 470);
		text_bestMoves_main.SetPosition(70, 470);
		
		gameLost = false;
		gameWon = false;
		menu_move_out = false;
		
		Pause_bg_hold.point.x=Pause_bg_hold.initialPositionX;
		Pause_bg_hold.point.y=Pause_bg_hold.initialPositionY;
		
		text_level_main.alpha = 1;
		
		displayHud_counter = 0;
		
		// Puts the lock panel at x = 480 so that, after a win, Draw can slide it in toward x =
		// 160.
		lock_bg.point.x = 480;
		
		lock_bg._visible = false;
		lock_bg.SetFrame(1);
		lock_bg.StopAnim();
		lock_bg_counter = 0;	
		showTheStars = false;
		showButtons = false;
		objParticleEffects.DestroyAllParticle();
		moves_count = 0;
		progressScore_record_moves=0;
		progressScore_target_moves=0;
		progressScore_moves = 0;
		progressScore_level = 0;
		record_moves_count = 0;
		target_moves_count = 0;
		moves_count = 0;

		// Resets the bounce state of both result boards so their next appearance animates from the
		// start.
		OutOfMoves_Board.reset();
		OutOfMoves_Board._visible = false;
		
		Level_Up_Board.reset();
		Level_Up_Board._visible = false;
		
		Buttons_nextLevel._visible = false;
		Buttons_restart._visible = false;
		Buttons_home._visible = false;
		Buttons_facebook._visible = false;
		
		Stars_base_1._visible = false;
		Stars_base_2._visible = false;
		Stars_base_3._visible = false;

		Stars_won_1._visible = false;
		Stars_won_2._visible = false;
		Stars_won_3._visible = false;
        	
		text_level._visible = false;
		text_moves._visible = false;                    
		text_target_moves._visible = false;
		text_record_moves._visible = false;
		text_your_score._visible = false;
	}

	/**
	 * Shows the out-of-moves board with restart, home and the last result button; next-level stays
	 * hidden. Draw staggers the buttons in and moves the move counters onto the board.
	 */
	public void GameLost() {
		Global.getInstance().gameSoundPool.Play("failalert",false); 
		
		menu_move_out = false;
		gameLost = true;
		Buttons_nextLevel.reset();
		Buttons_restart.reset();
		Buttons_home.reset();
		Buttons_facebook.reset();

		Buttons_nextLevel._visible = false;
		Buttons_restart._visible = true;
		Buttons_home._visible = true;
		Buttons_facebook._visible = true;
		
		OutOfMoves_Board.reset();
		// readyToGo starts the board's entry animation. Multiply and BounceFactor are given the
		// same values as for Level_Up_Board in Draw.
		OutOfMoves_Board.readyToGo = true;
		OutOfMoves_Board.Multiply(1.14f);
		OutOfMoves_Board.BounceFactor(1.35f);
		OutOfMoves_Board._visible = true;
		
		// The interstitial call happens at most once per attempt; Reset sets the counter back to
		// 0.
		if(ShowInterstialsOnlyOnce== 0){
			ShowInterstialsOnlyOnce++;
			
			IyanaActivity.ShowSlidingInterstial();
	    }
	}
	
	public void GameWon() {
		
		gameLost = false;
		menu_move_out = false;
		
		// Closes the pause panel so it does not cover the win sequence.
		Pause_bg_hold.point.x=Pause_bg_hold.initialPositionX;
		Pause_bg_hold.point.y=Pause_bg_hold.initialPositionY;
		
		DisplayHint_flag = false;
		
		progressScore_record_moves=0;
		progressScore_target_moves=0;
		progressScore_level = 0;
		progressScore_moves = 0;
	
		showTheStars = false;
		showButtons = false;
		// Each move over the target costs a fifth of a star and the result is truncated. Example:
		// target 5 and 7 moves gives 3 - 0.4 = 2.6, so 2 stars. Exactly 5 moves gives 3 stars, and
		// 20 moves gives 0.
		int starsAvailable = (int) (3.0 - (moves_count-target_moves_count) * 0.2);
		if (starsAvailable < 0) {
			starsAvailable=0;
		}

		//Record Moves
		if (Global.getInstance().RecordMovesPerLevel[Global.getInstance().currentLevel - 1] == 0)
			Global.getInstance().RecordMovesPerLevel[Global.getInstance().currentLevel - 1] = moves_count;
		else if(Global.getInstance().RecordMovesPerLevel[Global.getInstance().currentLevel - 1] < moves_count)
			Global.getInstance().RecordMovesPerLevel[Global.getInstance().currentLevel - 1] = Global.getInstance().RecordMovesPerLevel[Global.getInstance().currentLevel - 1];
		else
			Global.getInstance().RecordMovesPerLevel[Global.getInstance().currentLevel - 1] = moves_count;
		
		record_moves_count = Global.getInstance().RecordMovesPerLevel[Global.getInstance().currentLevel - 1];
		
		//Get Stars:
		if (Global.getInstance().StarWonPerLevel[Global.getInstance().currentLevel - 1] == 0)
			Global.getInstance().StarWonPerLevel[Global.getInstance().currentLevel - 1] = starsAvailable;
		else if(Global.getInstance().StarWonPerLevel[Global.getInstance().currentLevel - 1] < starsAvailable)
			Global.getInstance().StarWonPerLevel[Global.getInstance().currentLevel - 1] = starsAvailable;
		
		startGame = false;
		
		
		Log.d("GameWon","Calling game won**");
    	
		// lock_bg showing starts the win sequence in Draw: it slides in, animates, and after a few
		// frames hands over to Level_Up_Board.
		if(!gameWon) {
			lock_bg._visible = true;
			gameWon=true;
		}
		
		// The three star bases sit a tenth of the level-up board's scaled height from its center,
		// converted from screen space by DipY.
		Stars_base_1.point.y=(Level_Up_Board.universalPoint.y-Level_Up_Board.rect.height*Level_Up_Board.GetYScale()*0.1f)/Global.getInstance().DipY;
		Stars_base_2.point.y=(Level_Up_Board.universalPoint.y-Level_Up_Board.rect.height*Level_Up_Board.GetYScale()*0.1f)/Global.getInstance().DipY;
		Stars_base_3.point.y=(Level_Up_Board.universalPoint.y-Level_Up_Board.rect.height*Level_Up_Board.GetYScale()*0.1f)/Global.getInstance().DipY;
		
		Buttons_nextLevel.reset();
		Buttons_restart.reset();
		Buttons_home.reset();
		Buttons_facebook.reset();

		Buttons_nextLevel._visible = true;
		Buttons_restart._visible = true;
		Buttons_home._visible = true;
		Buttons_facebook._visible = true;
		
		
		Stars_base_1._visible = true;
		Stars_base_2._visible = true;
		Stars_base_3._visible = true;

		// Won stars start at zero scale on top of their bases. Draw grows them along a sine curve
		// once showTheStars is set.
		Stars_won_1.SetScaleX(0);
		Stars_won_1.SetScaleY(0);

		Stars_won_2.SetScaleX(0);
		Stars_won_2.SetScaleY(0);

		Stars_won_3.SetScaleX(0);
		Stars_won_3.SetScaleY(0);

		Stars_won_1.reset();
		Stars_won_2.reset();
		Stars_won_3.reset();
		
		Stars_won_1.point.x=  Stars_base_1.point.x;
		Stars_won_2.point.x=  Stars_base_2.point.x;
		Stars_won_3.point.x=  Stars_base_3.point.x;			
		
		Stars_won_1.point.y=  Stars_base_1.point.y;
		Stars_won_2.point.y=  Stars_base_2.point.y;
		Stars_won_3.point.y=  Stars_base_3.point.y;
		
		// Only the first star is started here. Stars 2 and 3 are only flagged active, and Draw
		// starts each one when the star before it finishes.
		if (starsAvailable >= 1) {
			Stars_won_1._visible = true;	
			Stars_won_1.isActive = true;
			Stars_won_1.readyToGo = true;
		} 
		if (starsAvailable >= 2) {	
			Stars_won_2.isActive = true;	
		} 
		if (starsAvailable >= 3) {		
			Stars_won_3.isActive = true;	
		}
		
		text_level._visible = true;
		text_moves._visible = true;                    
		text_target_moves._visible = true;
		text_record_moves._visible = true;
		text_your_score._visible = true;
	
		// Saving happens at the moment of the win, so the record, stars and unlocked level are
		// kept even if the player leaves before the panel finishes.
		SaveData();
	}

	public void LevelCreator(int LevelNum) {
		startGame = false;
		// Starts from a full reset and an all-closed board, so scrambling begins from the solved
		// state.
		Reset();		
		ClearField();
		LoadLevelFromJSON(LevelNum);
		
		// How many random cells the fallback board may use, from 0 to 40; at least one cell is
		// still picked even when this is 0.
		int numNeeded = (int) Math.round(Math.random() * 40);		
		int numAvailable = 0;
		
		for(int i=0; i < RowNumber_total; i++) {
			for (int j = 0; j < ColumnNumber_total; j++) {
				if (Global.getInstance().DEVICE_TYPE >= 3) {
					// All gems share one texture row chosen by randomValue_obj, and each starts on
					// a random frame so the animations are out of step.
					GemBlocks[i][j].SetCamera(100.0f, 100.0f, 0, randomValue_obj*100);
				} else {
					GemBlocks[i][j].SetCamera(80.0f, 80.0f, 0, randomValue_obj*80);
				}
    	
				GemBlocks[i][j].SetAnimSprite(10, 1, GemBlocks [i] [j].rect.width, 10);
				GemBlocks[i][j].StartAnim();
				double tile = Math.round(Math.random()*GemBlocks[i][j].totalTile);
    	  
				// round(random*totalTile) can give 0, which is raised to 1.
				if (tile <= 0) {
					tile = 1;
				}
    	  
				GemBlocks[i][j].SetFrame((int)tile);
			}
		}
		
		if (Level_Array_Count == 0) {
			// no level data: build a random board
			for (int i = 0; i < RowNumber_total; i++) {
				for (int j = 0; j < ColumnNumber_total; j++) {    	  	
					double FacingValue = Math.round(Math.random() * 6);
		    			// round(random*6) is 5 or 6 for about a quarter of draws, so roughly one
		    			// cell in four is picked until numNeeded is reached.
		    			if (FacingValue > 4) {
		    				ProcessBlockForInitialBoard (LandingBlocks [i] [j]);
		    				numAvailable++;
		    				if (numAvailable >= numNeeded)	break;
		    			}
				}
				
				if (numAvailable >= numNeeded)	break;
			}
			
			// No cell picked means the board would already be solved, so the level is rebuilt with
			// fresh random values.
			if (numAvailable == 0) {
	    			if(Global.getInstance().currentLevel==1||Global.getInstance().currentLevel==3)
	    				DisplayHint_flag = true;
	    			LevelCreator(Global.getInstance().currentLevel);
	    		}

		} else {
    			for (int i = 0; i < Level_Array_Count; i ++) {
    				int rowNum = Level_Array [i] [0];
    				int columnNum = Level_Array [i] [1];

    				// Each listed cell flips its neighbours. Touching a cell flips the same
    				// neighbours again, so tapping exactly the listed cells restores the
    				// all-closed board; a cell listed twice cancels out.
    				ProcessBlockForInitialBoard (LandingBlocks [rowNum] [columnNum]);
    			}
    			
    			Global.getInstance().gameSoundPool.Play("camera", false);
    		}
    	
    		// Starts the opening animation on every cell left open and sets startGame.
    		ProcessForInitialBoard();
	}
	
	public void DisplayHint() {
		// Points at the level's scramble cells one after another, which are also the cells that
		// solve it.
		if(DisplayHint_flag) {
			DisplayHint_delay++;
			
			// Moves to the next hint cell every 20 frames and wraps at Level_Array_Count. Example:
			// with 3 pairs it cycles cells 0, 1, 2, 0 every 60 frames.
			if(DisplayHint_delay>=20) {
				DisplayHint_delay = 0;
				DisplayHint_counter++;
			}
			
			if(DisplayHint_counter>=Level_Array_Count){
				DisplayHint_counter = 0;
			}
			
			int rowNum = Level_Array [DisplayHint_counter] [0];
			int columnNum = Level_Array [DisplayHint_counter] [1];

			Button_hint.point.x = LandingBlocks [rowNum] [columnNum].point.x;
			Button_hint.point.y = LandingBlocks [rowNum] [columnNum].point.y;
			
			// The hand moves half the remaining distance to the hint each frame, so it glides
			// between hint cells instead of jumping.
			Buttons_hand.point.x=Button_hint.point.x-(Button_hint.point.x-Buttons_hand.point.x ) * 0.5f;
			Buttons_hand.point.y=Button_hint.point.y-(Button_hint.point.y-Buttons_hand.point.y ) * 0.5f;
			

			Button_hint.draw();
			Buttons_hand.draw();
		}
	}
	
	public void ProcessForInitialBoard() {
		gameIsExecuting = true;

		for (int i = 0; i < RowNumber_total; i++) {
			for (int j = 0; j < ColumnNumber_total; j++) {
				// Open cells play frames 1..20 in a loop until Draw stops them at the halfway
				// frame. Closed cells just show frame 1.
				if (LandingBlocks [i] [j].isOpen == true ) {
					LandingBlocks [i] [j].StartAnim();
					LandingBlocks [i] [j].SetFrame(1);
					LandingBlocks [i] [j].LoopAnimationBtw(1, 20);
					LandingBlocks [i] [j].StartLooping();
				} else {
					LandingBlocks [i] [j].SetFrame(1);
				}
			}
		}
		startGame = true;
	}
	
	/**
	 * Flips the up-to-four orthogonal neighbours of a cell without animation, for building the
	 * start board; the cell itself is left unchanged. Each call also adds one to the target move
	 * count and recomputes the move budget.
	 */
	public void ProcessBlockForInitialBoard(Blocks obj) {
		int leftNum = obj.colNum - 1;
		int rightNum = obj.colNum + 1;
		int topNum = obj.rowNum + 1;
		int downNum = obj.rowNum - 1;
    	
		gameIsExecuting = true;
		startGame = false;
    	
		target_moves_count ++;

		// The budget grows with level: levels up to 4 allow exactly the scramble count, 5..29
		// twice it, 30..49 2.34 times rounded, and 50 up 2.7 times rounded. Example: 7 scramble
		// cells on level 35 gives round(16.38) = 16 moves.
		if (Global.getInstance().currentLevel > 4 && Global.getInstance().currentLevel < 30) {
			player_target_moves = (target_moves_count) * 2;
		} else if (Global.getInstance().currentLevel >= 30 && Global.getInstance().currentLevel < 50) {
			player_target_moves = Math.round((target_moves_count) * 2.34f);
		} else if (Global.getInstance().currentLevel >= 50) {
			player_target_moves = Math.round((target_moves_count) * 2.7f);
		} else {
			player_target_moves = target_moves_count;
		}
    	
		// Each neighbour is checked against the grid edge first, so corner cells flip two
		// neighbours and edge cells three.
		if (leftNum >= 0) {
			if (LandingBlocks[obj.rowNum][obj.colNum-1].isOpen == false) {
				LandingBlocks[obj.rowNum][obj.colNum-1].isOpen = true;
			} else {
				LandingBlocks[obj.rowNum][obj.colNum-1].isOpen = false;
			}
		}
    	
		if (rightNum < ColumnNumber_total) {
			if (LandingBlocks[obj.rowNum][obj.colNum+1].isOpen == false) {
				LandingBlocks[obj.rowNum][obj.colNum+1].isOpen = true;
			} else {
				LandingBlocks[obj.rowNum][obj.colNum+1].isOpen = false;
			}
		}
    	
		if (topNum < RowNumber_total) {
			if (LandingBlocks[obj.rowNum+1][obj.colNum].isOpen == false) {
				LandingBlocks[obj.rowNum+1][obj.colNum].isOpen = true;
			} else {
				LandingBlocks[obj.rowNum+1][obj.colNum].isOpen = false;
			}
		}
    	
		if (downNum >= 0) {    	
			if (LandingBlocks[obj.rowNum-1][obj.colNum].isOpen == false) {
				LandingBlocks[obj.rowNum-1][obj.colNum].isOpen = true;
			} else {
				LandingBlocks[obj.rowNum-1][obj.colNum].isOpen = false;
			}
		}
	}
	
	/**
	 * Flips the same neighbours as ProcessBlockForInitialBoard but also starts each one's
	 * animation: frames 1..20 when it becomes open and 21..40 when it becomes closed. Draw stops
	 * each run at its end frame.
	 */
	public void ProcessTouchedBlock(Blocks obj) {
		int leftNum = obj.colNum - 1;
		int rightNum = obj.colNum + 1;
		int topNum = obj.rowNum + 1;  	
		int downNum = obj.rowNum - 1;
    	
		// Blocks the win check for this frame; Draw keeps it set while any of the started
		// animations run.
		gameIsExecuting = true;
    	
		if (leftNum >= 0) {
			LandingBlocks[obj.rowNum][obj.colNum-1].StartAnim();
			if (LandingBlocks[obj.rowNum][obj.colNum-1].isOpen == false) {
				LandingBlocks[obj.rowNum][obj.colNum-1].isOpen = true;
				LandingBlocks[obj.rowNum][obj.colNum-1].SetFrame(1);
				LandingBlocks[obj.rowNum][obj.colNum-1].LoopAnimationBtw(1, 20);
			} else {
				LandingBlocks[obj.rowNum][obj.colNum-1].isOpen = false;
				LandingBlocks[obj.rowNum][obj.colNum-1].SetFrame(21);
				LandingBlocks[obj.rowNum][obj.colNum-1].LoopAnimationBtw(21, 40);
			}
    		
			LandingBlocks[obj.rowNum][obj.colNum-1].StartLooping();
		}
    	
		if (rightNum < ColumnNumber_total) {
			LandingBlocks[obj.rowNum][obj.colNum+1].StartAnim();
			if (LandingBlocks[obj.rowNum][obj.colNum+1].isOpen == false) {
				LandingBlocks[obj.rowNum][obj.colNum+1].isOpen = true;
				LandingBlocks[obj.rowNum][obj.colNum+1].SetFrame(1);
				LandingBlocks[obj.rowNum][obj.colNum+1].LoopAnimationBtw(1, 20);
			} else {
				LandingBlocks[obj.rowNum][obj.colNum+1].isOpen = false;
				LandingBlocks[obj.rowNum][obj.colNum+1].SetFrame(21);
				LandingBlocks[obj.rowNum][obj.colNum+1].LoopAnimationBtw(21, 40);
			}
    		
			LandingBlocks[obj.rowNum][obj.colNum+1].StartLooping();
		}
    	
		if (topNum < RowNumber_total) {

			LandingBlocks[obj.rowNum+1][obj.colNum].StartAnim();
			if (LandingBlocks[obj.rowNum+1][obj.colNum].isOpen == false) {
				LandingBlocks[obj.rowNum+1][obj.colNum].isOpen = true;
				LandingBlocks[obj.rowNum+1][obj.colNum].SetFrame(1);
				LandingBlocks[obj.rowNum+1][obj.colNum].LoopAnimationBtw(1, 20);
			} else {	
				LandingBlocks[obj.rowNum+1][obj.colNum].isOpen = false;
				LandingBlocks[obj.rowNum+1][obj.colNum].SetFrame(21);
				LandingBlocks[obj.rowNum+1][obj.colNum].LoopAnimationBtw(21, 40);
			}
    		
			LandingBlocks[obj.rowNum+1][obj.colNum].StartLooping();
		}
    	
		if (downNum >= 0) {
			LandingBlocks[obj.rowNum-1][obj.colNum].StartAnim();
			if (LandingBlocks[obj.rowNum-1][obj.colNum].isOpen == false) {
				LandingBlocks[obj.rowNum-1][obj.colNum].isOpen = true;
				LandingBlocks[obj.rowNum-1][obj.colNum].SetFrame(1);
				LandingBlocks[obj.rowNum-1][obj.colNum].LoopAnimationBtw(1, 20);
			} else {
				LandingBlocks[obj.rowNum-1][obj.colNum].isOpen = false;
				LandingBlocks[obj.rowNum-1][obj.colNum].SetFrame(21);
				LandingBlocks[obj.rowNum-1][obj.colNum].LoopAnimationBtw(21, 40);
			}
    		
			LandingBlocks[obj.rowNum-1][obj.colNum].StartLooping();
		}
	}
	
	@Override
	public void UnLoadScene() {		
		// Frees every GL texture loaded in LoadScene; the sprites that use them must not be drawn
		// after this.
		objParticleEffects.DestroyAllParticle();
		Instruction_texture_0.RemoveTexture();
		blocks_texture_0.RemoveTexture();
		levelup_texture_0.RemoveTexture();
		font_texture_0.RemoveTexture();
		objects_texture_0.RemoveTexture();
		objects2_texture_0.RemoveTexture();
		popUp_texture_0.RemoveTexture();
		
		UnLoadSound();
		super.UnLoadScene();
	}

	@Override
	public void GameLoop() {
		if (!isFullyLoaded)
			return;

		super.GameLoop();
	}
	
	@Override
	public void Draw() {
		if (!isFullyLoaded)
			return;

		Instruction_Main.draw();
		
		// Cleared every frame and set again below while any landing cell is animating, so the win
		// check runs only on a settled board.
		gameIsExecuting = false;
		
		for(int i=0; i < RowNumber_total; i++) {
			for (int j = 0; j < ColumnNumber_total; j++) {
				HoldingBlocks[i][j].draw();

				// Gems and landing cells follow their base tile every frame, so moving a
				// HoldingBlocks cell moves the whole stack.
				GemBlocks[i][j].SetPosition(HoldingBlocks[i][j].point.x, HoldingBlocks[i][j].point.y); 	    	 
				GemBlocks[i][j].draw(); 

				LandingBlocks[i][j].SetPosition(HoldingBlocks[i][j].point.x, HoldingBlocks[i][j].point.y); 	    	 
				LandingBlocks[i][j].draw();
				if (LandingBlocks[i][j].animated) {
					gameIsExecuting = true;
					// Stops an opening run on the halfway frame, frame 20 with 40 frames, and a
					// closing run on the last frame, so each cell rests on the end frame of the
					// run it played.
					if (LandingBlocks[i][j].GetFrame() == LandingBlocks[i][j].totalTile/2) {
						LandingBlocks[i][j].SetFrame(LandingBlocks[i][j].totalTile/2);
						LandingBlocks[i][j].StopLooping();
						LandingBlocks[i][j].StopAnim();
					}     	
					if (LandingBlocks[i][j].GetFrame() >= LandingBlocks[i][j].totalTile-1) {
						LandingBlocks[i][j].SetFrame(LandingBlocks[i][j].totalTile);
						LandingBlocks[i][j].StopLooping();
						LandingBlocks[i][j].StopAnim();
					}
				}				
			}
		}
		
		if(Button_hint_touch._visible) {
			Button_hint_touch.draw();			
			// The touch flash fades by 0.1 alpha per frame, so it is gone after 10 frames.
			Button_hint_touch.alpha -= 0.1f;
			if(Button_hint_touch.alpha<=0) {
				Button_hint_touch.alpha = 0;
				Button_hint_touch._visible = false;
			}
		}

		DisplayHint();
		
		if (!gameIsExecuting && startGame) {
			CheckWinning();
		}
		
		// Clamps the count at the budget and ends the level if the move count ever goes past it
		// while the game is running.
		if(moves_count>player_target_moves && startGame) {
			moves_count = player_target_moves;
			if(!OutOfMoves_Board._visible) {
				GameLost();
			}
		}
		
		if(menu_move_out) {
			Pause_bg_arrowUp.rotation=0.0f;
			// Eases the panel 30% of the remaining distance per frame toward the open or closed y.
			// The math runs in screen space (DipY times the point y) and is divided back by DipY.
			Pause_bg_hold.point.y=(Pause_bg_hold.finalPositionY*Global.getInstance().DipY-(Pause_bg_hold.finalPositionY*Global.getInstance().DipY-Pause_bg_hold.universalPoint.y)*0.7f)/Global.getInstance().DipY;			
		} else {
			Pause_bg_arrowUp.rotation=-180.0f;
			Pause_bg_hold.point.y=(Pause_bg_hold.initialPositionY*Global.getInstance().DipY-(Pause_bg_hold.initialPositionY*Global.getInstance().DipY-Pause_bg_hold.universalPoint.y)*0.7f)/Global.getInstance().DipY;			
		}
		
		// Level 2 shows a pause-panel demo: for the first 9 frames the panel is held open, then
		// the easing above closes it. A bobbing arrow is drawn until frame 80.
		if(Global.getInstance().currentLevel==2) {
			displayHud_counter ++;
					
			if(displayHud_counter<10) {
				Pause_bg_hold.point.x=Pause_bg_hold.finalPositionX;
				Pause_bg_hold.point.y=Pause_bg_hold.finalPositionY;
			}
					
			float myAngle=displayHud_counter*10;
			// 0.0174... converts degrees to radians; with 10 degrees per frame the arrow swings up
			// to 12 units along a diagonal every 36 frames.
			Buttons_help_arrow.point.x = Pause_bg_arrowUp.point.x+40+ ((float) Math.sin(0.017453292519943295* myAngle))*12;
			Buttons_help_arrow.point.y =Pause_bg_arrowUp.point.y+40+ ((float)Math.sin(0.017453292519943295* (myAngle))) *12;

			Buttons_help_arrow.SetScaleX(1.2f);
			Buttons_help_arrow.SetScaleY(1.2f);
			
			if(displayHud_counter<80)
				Buttons_help_arrow.draw();
		}
		
		Pause_bg_hold.draw();
		
		// The arrow and the bottom buttons are placed from the panel's current screen position
		// each frame, so they slide with it.
		Pause_bg_arrowUp.point.y=(Pause_bg_hold.universalPoint.y+Pause_bg_hold.rect.height*Pause_bg_hold.GetXScale()*0.435f)/Global.getInstance().DipY;
		Buttons_pause_bottom.point.y=(Pause_bg_hold.universalPoint.y+Pause_bg_hold.rect.height*Pause_bg_hold.GetYScale()*0.1f)/Global.getInstance().DipY;
		Buttons_pause_bottom.draw();
		Buttons_restart_bottom.point.y=(Pause_bg_hold.universalPoint.y+Pause_bg_hold.rect.height*Pause_bg_hold.GetYScale()*0.1f)/Global.getInstance().DipY;
		Buttons_restart_bottom.draw();
		Buttons_home_bottom.point.y=(Pause_bg_hold.universalPoint.y+Pause_bg_hold.rect.height*Pause_bg_hold.GetYScale()*0.1f)/Global.getInstance().DipY;
		Buttons_home_bottom.draw();
		Buttons_mute_bottom.point.y=(Pause_bg_hold.universalPoint.y+Pause_bg_hold.rect.height*Pause_bg_hold.GetYScale()*0.1f)/Global.getInstance().DipY;
		Buttons_mute_bottom.draw();

		Pause_bg_hold_down.draw();
		Pause_bg_arrowUp.draw();
	
		lock_bg.draw();
		
		if(lock_bg._visible) {
			// Slides the lock panel 30% of the way to x = 160 each frame. Example: from 480 it
			// goes to 384, then 316.8, and snaps once within 1 unit, after which its animation
			// starts once.
			lock_bg.point.x = 160 - (160 - lock_bg.point.x) * 0.7f;
        	
			if (Math.abs(lock_bg.point.x - 160) < 1) {
				lock_bg.point.x = 160;
				if(!lock_bg.animated && lock_bg_counter<=0) {
					lock_bg.StartAnim();
				}
			}
		}
		
		// Once the lock animation reaches frame 3 it is held there and lock_bg_counter counts
		// frames; on the sixth such frame the lock hides and Level_Up_Board bounces in.
		if (lock_bg.GetFrame() >= 3 && lock_bg._visible) {
			Global.getInstance().gameSoundPool.Play("gamewon",false);
			lock_bg.SetFrame(3);
			lock_bg.StopAnim();
			lock_bg_counter ++;
			if(lock_bg_counter>5 && lock_bg._visible) {
				Global.getInstance().gameSoundPool.Play("gamewonsecond",false);
    			
				lock_bg._visible = false;
				Level_Up_Board.readyToGo = true;
				Level_Up_Board.Multiply(1.14f);
				Level_Up_Board.BounceFactor(1.35f);
				Level_Up_Board._visible = true;
			}
		}
		
		//draw hud
		OutOfMoves_Board.draw();
		
		// The in-game labels and their numbers are hidden once a win begins.
		if(!Level_Up_Board._visible && !gameWon) {
			text_level_main.draw();
			text_moves_main.draw();
			text_bestMoves_main.draw();
		}
		
		//draw the text
		int currentProgressScore;
		int putToTest;
		int baseValue;
		int NUM_DIGIT_COUNT;
		if(text_level_main._visible && text_level_main.alpha>0.1f && !gameWon) {
			float font_alpha = 1.0f;
			// The level label starts fading only after the splash is mostly gone. Alpha falls by
			// 6% per frame, about 23 frames to reach 0.25 and 38 to 0.1. Below 0.25 the digits use
			// twice the label's alpha.
			if(Global.getInstance().splashScreen.alpha < 0.3f) {
				text_level_main.alpha *=0.94f;
				if(text_level_main.alpha<=0.1f)
				text_level_main.alpha=0.0f;
				if(text_level_main.alpha<=0.25f)
				font_alpha = text_level_main.alpha * 2.0f;
			}
			
				float score = Global.getInstance().currentLevel;			
				
				// Setting the accumulator equal to score makes the blend below equal score, so
				// this number shows at once without counting up.
				progressScore_level = score;
				if(progressScore_level>score){
					progressScore_level=score;
				}
				
				currentProgressScore = (int)Math.round(score+((progressScore_level-score)*0.7));
				
				putToTest = currentProgressScore;
				baseValue = 10;
				NUM_DIGIT_COUNT = 1;
				// NUM_DIGIT_COUNT ends one above the digit count, matching the loop j = 1 ..
				// count. Example: 123 divides to 12, 1, 0, giving 4 and drawing 3 digits. A score
				// of 0 is forced to 2 so one "0" is drawn.
				while(putToTest>0) {
					putToTest = putToTest /10;
					NUM_DIGIT_COUNT++;
					if(NUM_DIGIT_COUNT>8)
						break;
				}
				if(score == 0)
					NUM_DIGIT_COUNT = 2;
				
				for(int j=1;j<NUM_DIGIT_COUNT;j++) {		
					// Picks the j-th digit from the right, for example 123 % 100 / 10 = 2 for j =
					// 2, and holdX - holdY places it j glyph widths left of an anchor shifted
					// right by half the digit count.
					int currentValue = (int)(currentProgressScore%baseValue)/(baseValue/10);    			
			   		float holdX = text_level_main.point.x + text_level_main.rect.width/2 * text_level_main.GetXScale() * 0.75f / Global.getInstance().DipX + (float) (fontRendering.rect.width*0.55 * fontRendering.GetXScale()* (NUM_DIGIT_COUNT/2) / Global.getInstance().DipX);
			    	float holdY = (float) (fontRendering.rect.width*0.55 * fontRendering.GetXScale()*j/Global.getInstance().DipX);
			    	
			    	float placeHolder_x_main = holdX-holdY;
			    			    	
			    	this.RenderFont(currentValue+1, placeHolder_x_main, text_level_main.universalPoint.y / Global.getInstance().DipY, 0.5f, 0.5f,font_alpha);
			    	baseValue=baseValue*10;
				}
		}
    	
		// --- moves --- //
		if(text_moves_main._visible && !gameWon) {
			// Shows the live move count beside its label with the same digit layout as the level
			// number.
			float score = moves_count;	
			progressScore_level = score;
			if(progressScore_level>score){
				progressScore_level=score;
			}
			
			currentProgressScore = (int)Math.round(score+((progressScore_level-score)*0.7));
			
			putToTest = currentProgressScore;
			baseValue = 10;
			NUM_DIGIT_COUNT = 1;
			while(putToTest>0) {
				putToTest = putToTest /10;
				NUM_DIGIT_COUNT++;
				if(NUM_DIGIT_COUNT>8)
					break;
			}
			if(score == 0)
				NUM_DIGIT_COUNT = 2;
			
			for(int j=1;j<NUM_DIGIT_COUNT;j++) {		
				int currentValue = (int)(currentProgressScore%baseValue)/(baseValue/10);
	    		float holdX = text_moves_main.point.x + text_moves_main.rect.width/2 * text_moves_main.GetXScale() * 1.4f / Global.getInstance().DipX + (float) (fontRendering.rect.width*0.55 * fontRendering.GetXScale()* (NUM_DIGIT_COUNT/2) / Global.getInstance().DipX);
	    		float holdY = (float) (fontRendering.rect.width*0.55 * fontRendering.GetXScale()*j/Global.getInstance().DipX);	    	
	    		float placeHolder_x_main = holdX-holdY;
	    			    	
	    		this.RenderFont(currentValue+1, placeHolder_x_main, text_moves_main.universalPoint.y / Global.getInstance().DipY, 0.5f, 0.5f,1);
	    		baseValue=baseValue*10;
    		}
		}
    	
    	
		if(text_bestMoves_main._visible && !gameWon)
		{
			// Shows the move budget for this level.
			float score = player_target_moves;
			
			progressScore_level = score;
			if(progressScore_level>score){
				progressScore_level=score;
			}
			
			currentProgressScore = (int)Math.round(score+((progressScore_level-score)*0.7));
			
			putToTest = currentProgressScore;
			baseValue = 10;
			NUM_DIGIT_COUNT = 1;
			while(putToTest>0)
			{
				putToTest = putToTest /10;
				NUM_DIGIT_COUNT++;
				if(NUM_DIGIT_COUNT>8)
					break;
			}
			if(score == 0)
				NUM_DIGIT_COUNT = 2;
			for(int j=1;j<NUM_DIGIT_COUNT;j++)
			{		
				int currentValue = (int)(currentProgressScore%baseValue)/(baseValue/10);
	    		float holdX = text_bestMoves_main.point.x + text_bestMoves_main.rect.width/2 * text_bestMoves_main.GetXScale() * 1.2f / Global.getInstance().DipX + (float) (fontRendering.rect.width*0.55 * fontRendering.GetXScale()* (NUM_DIGIT_COUNT/2) / Global.getInstance().DipX);
	    		float holdY = (float) (fontRendering.rect.width*0.55 * fontRendering.GetXScale()*j/Global.getInstance().DipX);
	    	
	    		float placeHolder_x_main = holdX-holdY;
	    	
	    		this.RenderFont(currentValue+1, placeHolder_x_main, text_bestMoves_main.universalPoint.y / Global.getInstance().DipY, 0.5f, 0.5f,1);
	    		baseValue=baseValue*10;
    		}
		}
  
		// While the out-of-moves board shows and has settled, the move and budget numbers move 20%
		// of the way onto it each frame. The result buttons are laid out in a row a third of its
		// height from its center.
		if(OutOfMoves_Board._visible && OutOfMoves_Board.onPosition) {
			text_moves_main.point.x = OutOfMoves_Board.point.x+(text_moves_main.point.x-OutOfMoves_Board.point.x)*0.8f;
			text_bestMoves_main.point.x = OutOfMoves_Board.point.x+(text_bestMoves_main.point.x-OutOfMoves_Board.point.x)*0.8f;
			text_moves_main.point.y = OutOfMoves_Board.point.y+(text_moves_main.point.y-OutOfMoves_Board.point.y)*0.8f;
			float moveToPointY=OutOfMoves_Board.point.y-OutOfMoves_Board.rect.height*OutOfMoves_Board.GetYScale()*0.1f/Global.getInstance().DipY;

			text_bestMoves_main.point.y =moveToPointY+(text_bestMoves_main.point.y-moveToPointY)*0.8f;
			
			Buttons_restart.point.y=(OutOfMoves_Board.universalPoint.y-OutOfMoves_Board.rect.height*OutOfMoves_Board.GetYScale()*0.3f)/Global.getInstance().DipY;
			Buttons_home.point.y=(OutOfMoves_Board.universalPoint.y-OutOfMoves_Board.rect.height*OutOfMoves_Board.GetYScale()*0.3f)/Global.getInstance().DipY;
			Buttons_facebook.point.y=(OutOfMoves_Board.universalPoint.y-OutOfMoves_Board.rect.height*OutOfMoves_Board.GetYScale()*0.3f)/Global.getInstance().DipY;
			Buttons_restart.point.x=OutOfMoves_Board.point.x;
			Buttons_home.point.x=OutOfMoves_Board.point.x -OutOfMoves_Board.rect.width*OutOfMoves_Board.GetXScale()*0.22f/Global.getInstance().DipY;
			Buttons_facebook.point.x=OutOfMoves_Board.point.x +OutOfMoves_Board.rect.width*OutOfMoves_Board.GetXScale()*0.22f/Global.getInstance().DipY;
			
			// The buttons enter one after another: each starts only when the one before it is in
			// place.
			Buttons_restart.readyToGo = true;
			if(Buttons_restart.onPosition) {
				Buttons_home.readyToGo = true;
			}
			if(Buttons_home.onPosition) {
				Buttons_facebook.readyToGo = true;
			}
			Buttons_restart.draw();
			Buttons_home.draw();
			Buttons_facebook.draw();
		}

		Level_Up_Board.draw();
		
		// Once the level-up board has settled, the four buttons are laid out in a row at ±10% and
		// ±30% of its width. The five labels are stacked at 30%, 25%, 20%, 15% and 10% of its
		// height.
		if(Level_Up_Board.onPosition)
    	{
			Buttons_nextLevel.point.x=Level_Up_Board.point.x +Level_Up_Board.rect.width*Level_Up_Board.GetXScale()*0.3f/Global.getInstance().DipY;
			Buttons_restart.point.x=Level_Up_Board.point.x +Level_Up_Board.rect.width*Level_Up_Board.GetXScale()*0.1f/Global.getInstance().DipY;
			Buttons_home.point.x=Level_Up_Board.point.x -Level_Up_Board.rect.width*Level_Up_Board.GetXScale()*0.1f/Global.getInstance().DipY;
			Buttons_facebook.point.x=Level_Up_Board.point.x -Level_Up_Board.rect.width*Level_Up_Board.GetXScale()*0.3f/Global.getInstance().DipY;
 
			Buttons_nextLevel.point.y=(Level_Up_Board.universalPoint.y-Level_Up_Board.rect.height*Level_Up_Board.GetYScale()*0.3f)/Global.getInstance().DipY;
			Buttons_restart.point.y=(Level_Up_Board.universalPoint.y-Level_Up_Board.rect.height*Level_Up_Board.GetYScale()*0.3f)/Global.getInstance().DipY;
			Buttons_home.point.y=(Level_Up_Board.universalPoint.y-Level_Up_Board.rect.height*Level_Up_Board.GetYScale()*0.3f)/Global.getInstance().DipY;
			Buttons_facebook.point.y=(Level_Up_Board.universalPoint.y-Level_Up_Board.rect.height*Level_Up_Board.GetYScale()*0.3f)/Global.getInstance().DipY;
			
			text_level.point.y=(Level_Up_Board.universalPoint.y+Level_Up_Board.rect.height*Level_Up_Board.GetYScale()*0.3f)/Global.getInstance().DipY;
			text_moves.point.y=(Level_Up_Board.universalPoint.y+Level_Up_Board.rect.height*Level_Up_Board.GetYScale()*0.25f)/Global.getInstance().DipY;
			text_target_moves.point.y=(Level_Up_Board.universalPoint.y+Level_Up_Board.rect.height*Level_Up_Board.GetYScale()*0.2f)/Global.getInstance().DipY;
			text_record_moves.point.y=(Level_Up_Board.universalPoint.y+Level_Up_Board.rect.height*Level_Up_Board.GetYScale()*0.15f)/Global.getInstance().DipY;
			text_your_score.point.y=(Level_Up_Board.universalPoint.y+Level_Up_Board.rect.height*Level_Up_Board.GetYScale()*0.1f)/Global.getInstance().DipY;
			
    		text_level.point.x=210-text_level.rect.width*0.5f*text_level.GetXScale()/Global.getInstance().DipX;
    		text_moves.point.x=210-text_moves.rect.width*0.5f*text_moves.GetXScale()/Global.getInstance().DipX;
    		text_target_moves.point.x=210-text_target_moves.rect.width*0.5f*text_target_moves.GetXScale()/Global.getInstance().DipX;
    		text_record_moves.point.x=210-text_record_moves.rect.width*0.5f*text_record_moves.GetXScale()/Global.getInstance().DipX;
    	
    		text_level.draw();
    		text_moves.draw();
    		text_target_moves.draw();
    		text_record_moves.draw();
    		text_your_score.draw();
    	
   		
    		if(text_level._visible) {
    			 float score = Global.getInstance().currentLevel;
    			
    			// Counts up by 8% of the level number per frame, capped at it. The blend then
    			// shows score + 0.7(progress - score); example for level 10 after one frame:
    			// round(10 - 9.2*0.7) = 4, reaching 10 after 13 frames.
    			progressScore_level += (score) * 0.08;
    			if(progressScore_level>score){
    				progressScore_level=score;
    			}
    	    	
    			currentProgressScore = (int)Math.round(score+((progressScore_level-score)*0.7));
    	    	
    			putToTest = currentProgressScore;
    			baseValue = 10;
    			NUM_DIGIT_COUNT = 1;
    			while(putToTest>0) {
    				putToTest = putToTest /10;
    				NUM_DIGIT_COUNT++;
    				if(NUM_DIGIT_COUNT>8)
    					break;
    			}
    	    	
    			if(score == 0)
    				NUM_DIGIT_COUNT = 2;
    	    	
    			for(int j=1;j<NUM_DIGIT_COUNT;j++) {
    				int currentValue = (int)(currentProgressScore%baseValue)/(baseValue/10);
    		    	float holdX = (float) (240 + (fontRendering.rect.width*0.55 * fontRendering.GetXScale()* (NUM_DIGIT_COUNT/2) / Global.getInstance().DipX));
    		    	float holdY = (float) (fontRendering.rect.width*0.55 * fontRendering.GetXScale()*j/Global.getInstance().DipX);
    		    	float placeHolder_x_main = holdX-holdY;
    		    	RenderFont(currentValue+1, placeHolder_x_main, text_level.universalPoint.y / Global.getInstance().DipY, 0.6f, 0.6f,1);
    		 
    		    	baseValue=baseValue*10;
    			}
    		} else {
    			if(!text_moves._visible)
    				progressScore_level = 0;
    		}
   	    	
    		
    		if(text_moves._visible)
      		{
    			float score = moves_count;
    	    	
    	    	// Same count-up as the level number, for the moves used in this attempt.
    	    	progressScore_moves += (score)*0.08;
    	    	if(progressScore_moves>score)
    	    	{
    	    		progressScore_moves=score;
    	    	}
    	    	
    	    	int currentProgressScore1 = (int)Math.round(score+((progressScore_moves-score)*0.7));
    	    	
    	    	int putToTest1 = currentProgressScore1;
    	    	int baseValue1 = 10;
    	    	int NUM_DIGIT_COUNT1 = 1;
    	    	while(putToTest1>0)
    	    	{
    	    		putToTest1 = putToTest1 /10;
    	    		NUM_DIGIT_COUNT1++;
    	    		if(NUM_DIGIT_COUNT1>8)
    	    			break;
    	    	}
    	    	
    	    	if(score == 0)
    	    		NUM_DIGIT_COUNT1 = 2;
    	    	
				for(int j=1;j<NUM_DIGIT_COUNT1;j++)
				{
					int currentValue = (int)(currentProgressScore1%baseValue1)/(baseValue1/10);
					float holdX = (float) (240 + (fontRendering.rect.width*0.55 * fontRendering.GetXScale()* (NUM_DIGIT_COUNT1/2) / Global.getInstance().DipX));
			    	float holdY = (float) (fontRendering.rect.width*0.55 * fontRendering.GetXScale()*j/Global.getInstance().DipX);
			    	float placeHolder_x_main = holdX-holdY;
					  
					RenderFont(currentValue+1, placeHolder_x_main, text_moves.universalPoint.y / Global.getInstance().DipY, 0.6f, 0.6f,1);	
					baseValue1=baseValue1*10;
				}
				
		    }
			else
		    {
		    	if(!text_moves._visible)
		    		progressScore_moves = 0;
		    }
    	    
    		if(text_target_moves._visible)
    		{
		    	float score = player_target_moves;
		      	
    	    	// Same count-up, for the move budget.
    	    	progressScore_target_moves += (score)*0.08;
    	    	if(progressScore_target_moves>score)
    	    	{
    	    		progressScore_target_moves=score;
    	    	}
    	    	
    	    	int currentProgressScore1 = (int)Math.round(score+((progressScore_target_moves-score)*0.7));
    	    	
    	    	int putToTest1 = currentProgressScore1;
    	    	int baseValue1 = 10;
    	    	int NUM_DIGIT_COUNT1 = 1;
    	    	while(putToTest1>0)
    	    	{
    	    		putToTest1 = putToTest1 /10;
    	    		NUM_DIGIT_COUNT1++;
    	    		if(NUM_DIGIT_COUNT1>8)
    	    			break;
    	    	}
    	    	
    	    	if(score == 0)
    	    		NUM_DIGIT_COUNT1 = 2;
    	    	for(int j=1;j<NUM_DIGIT_COUNT1;j++)
    	    	{
    	    		int currentValue = (int)(currentProgressScore1%baseValue1)/(baseValue1/10);
					float holdX = (float) (240 + (fontRendering.rect.width*0.55 * fontRendering.GetXScale()* (NUM_DIGIT_COUNT1/2) / Global.getInstance().DipX));
					float holdY = (float) (fontRendering.rect.width*0.55 * fontRendering.GetXScale()*j/Global.getInstance().DipX);
					float placeHolder_x_main = holdX-holdY;
  
    	    		RenderFont(currentValue+1, placeHolder_x_main, text_target_moves.universalPoint.y / Global.getInstance().DipY, 0.6f, 0.6f,1);
    	    		baseValue1=baseValue1*10;
    	    	}
    		} else if(text_target_moves._visible)
    			progressScore_target_moves = 0;
    	    	
    		if(text_record_moves._visible) {
    			float score = record_moves_count;
    			
    	    	// Same count-up, for the best move count saved by GameWon.
    	    	progressScore_record_moves += (score)*0.08;
    	    	if(progressScore_record_moves>score)
    	    	{
    	    		progressScore_record_moves=score;
    	    	}
    	    	
    	    	int currentProgressScore1 = (int)Math.round(score+((progressScore_record_moves-score)*0.7));
    	    	
    	    	int putToTest1 = currentProgressScore1;
    	    	int baseValue1 = 10;
    	    	int NUM_DIGIT_COUNT1 = 1;
    	    	while(putToTest1>0)
    	    	{
    	    		putToTest1 = putToTest1 /10;
    	    		NUM_DIGIT_COUNT1++;
    	    		if(NUM_DIGIT_COUNT1>8)
    	    			break;
    	    	}
    	    	
    	    	if(score == 0)
    	    		NUM_DIGIT_COUNT1 = 2;
    	    	
    	    	for(int j=1;j<NUM_DIGIT_COUNT1;j++) {
    	    		int currentValue = (int)(currentProgressScore1%baseValue1)/(baseValue1/10);
    	    		float holdX = (float) (240 + (fontRendering.rect.width*0.55 * fontRendering.GetXScale()* (NUM_DIGIT_COUNT1/2) / Global.getInstance().DipX));
    	    		float holdY = (float) (fontRendering.rect.width*0.55 * fontRendering.GetXScale()*j/Global.getInstance().DipX);
    	    		float placeHolder_x_main = holdX-holdY;

    	    		RenderFont(currentValue+1, placeHolder_x_main, text_record_moves.universalPoint.y / Global.getInstance().DipY, 0.6f, 0.6f,1);
    	    		baseValue1=baseValue1*10;
    	    	}
    		}else{
    			if(!text_record_moves._visible)
    				progressScore_record_moves = 0;
    		}
    	    	
    		if(text_your_score._visible) {
	      		// Score is 1000 minus 20 per move over the target, never below 100. Example:
	      		// target 5 and 7 moves gives 960.
	      		float score = (1000-(moves_count-target_moves_count)*20);
    			if(score<100)
    				score = 100;
        	    
    	    	progressScore += (score)*0.08;
    	    	// The stars start only when this count-up reaches its target, so the score
    	    	// finishes before the stars play.
    	    	if(progressScore>score) {
    	    		progressScore=score;
    	    		showTheStars = true;
    	    	}
    	    	
    	    	int currentProgressScore1 = (int)Math.round(score+((progressScore-score)*0.7));
    	    	
    	    	int putToTest1 = currentProgressScore1;
    	    	int baseValue1 = 10;
    	    	int NUM_DIGIT_COUNT1 = 1;
    	    	while(putToTest1>0) {
    	    		putToTest1 = putToTest1 /10;
    	    		NUM_DIGIT_COUNT1++;
    	    		if(NUM_DIGIT_COUNT1>8)
    	    			break;
    	    	}
    	    	
    	    	if(score == 0)
    	    		NUM_DIGIT_COUNT1 = 2;

    	    	for(int j=1;j<NUM_DIGIT_COUNT1;j++) {
    	    		int currentValue = (int)(currentProgressScore1%baseValue1)/(baseValue1/10);
    	    		float holdX = (float) (160 + (fontRendering.rect.width * fontRendering.GetXScale()* (NUM_DIGIT_COUNT1/2) / Global.getInstance().DipX));
    	    		float holdY = (float) (fontRendering.rect.width * fontRendering.GetXScale()*j/Global.getInstance().DipX);
    	    		float placeHolder_x_main = holdX-holdY;
    	    		RenderFont(currentValue+1, placeHolder_x_main, (text_your_score.universalPoint.y-text_your_score.rect.height*text_your_score.GetYScale()*1.5f) / Global.getInstance().DipY, 0.8f, 0.8f,1);
    	    		baseValue1=baseValue1*10;
    	    	}
    		} else {
    			if(!text_your_score._visible)
    				progressScore = 0;
    		}

    		if(showButtons) {
    			Buttons_nextLevel.readyToGo = true;
    			if(Buttons_nextLevel.onPosition) {
    				Buttons_restart.readyToGo = true;
    			}
    			if(Buttons_restart.onPosition) {
    				Buttons_home.readyToGo = true;
    			}
    			if(Buttons_home.onPosition) {
    				Buttons_facebook.readyToGo = true;
    			}
    			Buttons_nextLevel.draw();
    			Buttons_restart.draw();
    			Buttons_home.draw();
    			Buttons_facebook.draw();
    		}
    		
    		Stars_base_1.draw();
    		Stars_base_2.draw();
    		Stars_base_3.draw();
    		
    		// The stars play in sequence. Each grows along a sine curve and, once its angle
    		// reaches its max, bursts particles and triggers the next active star. After the last
    		// awarded star the buttons show. With zero stars, no star is active and the buttons
    		// show immediately.
    		if(showTheStars) {
    			if(!Stars_won_1.isActive && !Stars_won_2.isActive && !Stars_won_3.isActive) {
			        showButtons=true;
			        
			        // This branch shares ShowInterstialsOnlyOnce with GameLost, so the
			        // interstitial call happens at most once per attempt.
			        if(ShowInterstialsOnlyOnce== 0){
			        	ShowInterstialsOnlyOnce++;
						
		        		IyanaActivity.ShowSlidingInterstial();
		    	    }
			    }
      		
    			if(Stars_won_1.readyToGo) {
    				// Scale follows sin(sineAngle) times the base scale times 1.2, and sineAngle
    				// grows by incFactor each frame until it passes sineAngleMax, where it is
    				// held.
    				Stars_won_1.SetScaleX( Stars_base_1.GetXScale()* (float) Math.sin(Stars_won_1.sineAngle* Math.PI/180)*1.2f);
    				Stars_won_1.SetScaleY( Stars_base_1.GetYScale()* (float) Math.sin(Stars_won_1.sineAngle* Math.PI/180)*1.2f);
    				Stars_won_1.sineAngle *= Stars_won_1.incFactor;

    				if(Stars_won_1.sineAngle > Stars_won_1.sineAngleMax) {
    					Stars_won_1.sineAngle = Stars_won_1.sineAngleMax;
           
    					if(Stars_won_1.isActive) {
    						Stars_won_1.isActive = false;
          				
    						objParticleEffects.SetParticleID(0);
    						objParticleEffects.createParticle(Stars_won_1.point.x, Stars_won_1.point.y);
    					}
          			
    					if(Stars_won_2.isActive) {
    						Stars_won_2.readyToGo = true;
    						Stars_won_2._visible=true;
    					}else if(!Stars_won_2.isActive) {
    						showButtons=true;
    					}
    				}
    			}
      			
    			if(Stars_won_2.readyToGo) {
    				Stars_won_2.SetScaleX( Stars_base_2.GetXScale()* (float) Math.sin(Stars_won_2.sineAngle* Math.PI/180)*1.2f);
    				Stars_won_2.SetScaleY( Stars_base_2.GetYScale()* (float) Math.sin(Stars_won_2.sineAngle* Math.PI/180)*1.2f);
    				Stars_won_2.sineAngle *= Stars_won_2.incFactor;

    				if(Stars_won_2.sineAngle > Stars_won_2.sineAngleMax) {
    					Stars_won_2.sineAngle = Stars_won_2.sineAngleMax;
           
    					if(Stars_won_2.isActive) {
    						Stars_won_2.isActive = false;
          	
    						objParticleEffects.SetParticleID(0);
    						objParticleEffects.createParticle(Stars_won_2.point.x, Stars_won_2.point.y);
    					}
          			
    					// Star 3 starts only if it was flagged active; otherwise the buttons show
    					// after star 2.
    					if(Stars_won_3.isActive) {
    						Stars_won_3.readyToGo = true;
    						Stars_won_3._visible=true;
    					}
    					else if(!Stars_won_3.isActive) {
    						showButtons=true;
    					}
    				}
    			}
      			
    			if(Stars_won_3.readyToGo) {
    				Stars_won_3.SetScaleX( Stars_base_3.GetXScale()* (float) Math.sin(Stars_won_3.sineAngle* Math.PI/180)*1.2f);
    				Stars_won_3.SetScaleY( Stars_base_3.GetYScale()* (float) Math.sin(Stars_won_3.sineAngle* Math.PI/180)*1.2f);
    				Stars_won_3.sineAngle *= Stars_won_3.incFactor;

    				if(Stars_won_3.sineAngle > Stars_won_3.sineAngleMax) {
    					Stars_won_3.sineAngle = Stars_won_3.sineAngleMax;

    					if(Stars_won_3.isActive) {
    						// The bell plays only when the third star lands.
    						Global.getInstance().gameSoundPool.Play("bell",false);
    						Stars_won_3.isActive = false;
    						objParticleEffects.SetParticleID(0);
    						objParticleEffects.createParticle(Stars_won_3.point.x, Stars_won_3.point.y);
    						showButtons=true;
    					}
          			
    				}
    			}

    			Stars_won_1.draw();
    			Stars_won_2.draw();
    			Stars_won_3.draw();
    		}
		}

		DrawParticles();
		Global.getInstance().splashScreen.draw();

		if(transitionDown) {
			// Fades the splash overlay out by splashScreenSpeed per frame after load; touches are
			// ignored until it reaches 0.
			Global.getInstance().splashScreen.alpha -= Global.getInstance().splashScreenSpeed;
        	
			if(Global.getInstance().splashScreen.alpha < 0) {
				Global.getInstance().splashScreen.alpha = 0;
				transitionDown = false;
			}
		}
    	
		// Fades the overlay in and, once fully opaque, asks the Director to switch to a fresh
		// gameplay scene.
		if(transitionUp) {
			Global.getInstance().splashScreen.alpha += Global.getInstance().splashScreenSpeed;
        	
			if (Global.getInstance().splashScreen.alpha > 1) {
				Global.getInstance().splashScreen.alpha = 1;

				Director objDirector = new Director();
				objDirector.AddNextScene(new CloseTheDoorsGamePlay());
			}
		}
		
		// Set by either home button; Draw then asks the Director to switch to LevelSelection.
		if(isQuittingGame) {
			Director objDirector = new Director();
			objDirector.AddNextScene(new LevelSelection());
		}
		
		super.Draw();
	}
	
	@Override
	public void TouchDown(float x, float y,MotionEvent mt) {
		// Touches are ignored until loading and any splash fade have finished.
		if (!isFullyLoaded || transitionDown || transitionUp)
			return;
		
		// Result buttons are checked first and only while visible, so they work on both the win
		// and the out-of-moves boards.
		if(Buttons_nextLevel._visible && Buttons_nextLevel.pointInPolygon(x, y)) {
			gameIsExecuting = true;
			Buttons_nextLevel._visible = false;
			Log.d("Close the doors"," Buttons_nextLevel");
			Reset();
			LoadNextLevel();
		} else if(Buttons_restart._visible && Buttons_restart.pointInPolygon(x, y)) {
			gameIsExecuting = true;
			Reset();
			LoadCurrentLevel();
		} else if(Buttons_home._visible && Buttons_home.pointInPolygon(x, y)) {
			gameIsExecuting = true;
			Reset();
            isQuittingGame = true;
		} else if (Buttons_facebook._visible && Buttons_facebook.pointInPolygon(x, y)) {
    		Reset();
    		gameIsExecuting = true;
    		LoadCurrentLevel();
		} else if ( Level_Up_Board._visible || gameWon || gameLost) {
				return;
		} else {
			// The bottom-panel buttons can only be hit while the panel is open. Each hit also
			// toggles the panel and consumes the touch.
			if(menu_move_out) {
				if(Buttons_pause_bottom._visible && Buttons_pause_bottom.pointInPolygon(x, y)) {
					if(menu_move_out) {
						menu_move_out = false;
					} else {
						menu_move_out = true;
					}
					return;
				}
				else if(Buttons_home_bottom._visible && Buttons_home_bottom.pointInPolygon(x, y)) {
					if(menu_move_out) {
            			gameIsExecuting = true;
            			Reset();
            			isQuittingGame = true;
						menu_move_out = false;
					} else {
						menu_move_out = true;
					}
					return;
				}
				else if (Buttons_mute_bottom._visible && Buttons_mute_bottom.pointInPolygon(x, y)) {
					// Frame 7 means sound on: tapping mutes and shows frame 8, and tapping again
					// reverses it.
					if(Buttons_mute_bottom.GetFrame() == 7) {
						Buttons_mute_bottom.SetFrame(8);
						this.Mute();
					} else {
						Buttons_mute_bottom.SetFrame(7);
						this.unMute();
					}
					if(menu_move_out) {
						menu_move_out = false;
					} else {
						menu_move_out = true;
					}
					return;
				}
				else if(Buttons_restart_bottom._visible && Buttons_restart_bottom.pointInPolygon(x, y)) {
					if(menu_move_out) {
						menu_move_out = false;
					} else {
						menu_move_out = true;
					}
					gameIsExecuting= true;
					Reset();
					this.LoadCurrentLevel();
					return;
				}
			}
			// Touching the panel itself toggles it open or closed; touching its lower part is
			// consumed so taps there never reach the board.
			if(Pause_bg_hold.pointInPolygon(x, y)) {
				if(menu_move_out) {
					menu_move_out = false;
				} else {
					menu_move_out = true;
				}
			}
			else if(Pause_bg_hold_down.pointInPolygon(x, y)) {
				return;
			}
			else {
				for(int i=0;i<RowNumber_total;i++) {
					for(int j=0;j<ColumnNumber_total;j++) {
						if(LandingBlocks[i][j].pointInPolygon(x, y)) {
    		      			
							// The first board touch ends the tutorial hint.
							DisplayHint_flag = false;
    		      			
							Button_hint_touch.point.x=LandingBlocks[i][j].point.x;
							Button_hint_touch.point.y=LandingBlocks[i][j].point.y;
							Button_hint_touch.alpha = 1.0f;
							Button_hint_touch._visible = true;
    		      			
							LandingBlocks[i][j].isTouched = true;
							Global.getInstance().gameSoundPool.Play("camera",false);

							// Lets CheckWinning judge the board from now on, and counts the touch
							// as a move before the flips are applied.
							isReadyForNextGame = false;
							moves_count ++;
    		      			
							ProcessTouchedBlock(LandingBlocks[i][j]);
    		      			
							// Only the first cell hit is handled, so one touch is one move even if
							// cell outlines overlap.
							return;
						}
					}
				}
				// Only touches that miss every cell reach the base scene handler.
				super.TouchDown(x, y,mt);
			}
		}
	}

	@Override
	public void TouchUp(float x, float y,MotionEvent mt) {
		if (!isFullyLoaded || transitionDown || transitionUp)
			return;

		super.TouchUp(x, y,mt);
	}
	
	@Override
	public void TouchMove(float x, float y,MotionEvent mt) {
		if (!isFullyLoaded || transitionDown || transitionUp)
			return;
		
		super.TouchMove(x, y,mt);
	}
}
