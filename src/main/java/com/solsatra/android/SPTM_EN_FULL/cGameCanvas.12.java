package com.solsatra.android.SPTM_EN_FULL;

import com.solsatra.android.wrapper.IGP;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

/**
 * Game screen. Most state is static and shared by the save, sound and about-screen code.
 */
public class cGameCanvas extends Canvas
	  implements Runnable
	{
	  public static boolean _newToAdds = true;
	  static boolean _bSaveAndExit = false;

	  public static String _sMIDletVersion = "MIDlet-Version";

	  static boolean _bGameFinished = false;

	  static boolean _endGameAbout = true;

	  static boolean s_menuIgpNew = true;

	  public static String change_font = "";
	  private static Image IGPsplash1;
	  private static Image IGPsplash2;
	  private static Image IGPsplash3;
	  public static InputStream is = null;

	  static int _keysPressed = 0;

	  static Player _music = null;
	  static int _iwavSounds = 1;

	  static boolean _soundOn;
	  static boolean _babout_didyoulike = false;
	  public static int _numberOfRows = 0;

	  static Graphics _currentGraphics = null;

	  static cSprite _sprFontS = null;
	  static cSprite _sprFontM = null;
	  static int _requestedSoundIndex = -1;
	  static int m_iTimeDiff;
	  public byte[] mSaveStatusBuffer;
	  private int _creditLine = 0;
	  String _copyRight;
	  int about_cursor;
	  cSprite current_font;

	  static int[] _highscores = new int[12];
	  static byte[] _minAvailableClothes = new byte[4];
	  static int _maxAvailableChicks;

	  static int _maxAvailableGames;

	  private boolean SaveExists(int iRecord)
	  {
	    boolean bRes = false;
	    try
	    {
	      // fails when the record store has not been created yet
	      RecordStore rd = RecordStore.openRecordStore("TopModels", false);
	      rd.closeRecordStore();
	      byte[] byInfo = SaveLoad(iRecord);
	      // A first byte of -1 marks an empty record. SaveGame writes only 0 or 1 there.
	      if ((byInfo != null) && (byInfo[0] != -1)) {
	        bRes = true;
	      }
	    } catch (Exception e) {
	    }
	    return bRes;
	  }

	  private void CreateSaveGame()
	  {
	    try
	    {
	      // Defaults from InitGame are written only when record 1 is missing or empty.
	      boolean bExist = SaveExists(1);
	      if (!bExist)
	      {
	        InitGame();
	        SaveGame(false);
	      }
	    } catch (Exception e) {
	    }
	  }

	  static long _lastSoundMoment = 0L;
	  static int _lastSoundPlayed;
	  static byte _gameType;
	  static byte _state;
	  static byte _subState;
	  static long _waitTime = 0L;
	  static int _redrawFlags;
	  static boolean _fullPlay;

	  static Player[] _aPlayers = (Player[])null;
	  static int[] audio_TTL = (int[])null;
	  static int[] audio_max_TTL = (int[])null;
	  static ByteArrayInputStream[] _aIS = (ByteArrayInputStream[])null;

	  public static void SaveGame(boolean saveCash)
	  {
	    try {
	      // Only the first counter bytes are stored, 47 in all. The rest of the 91-byte buffer is
	      // never written.
	      byte[] bytearrayPar = new byte[91];
	      int counter = 0;

	      bytearrayPar[(counter++)] = (byte)(s_menuIgpNew ? 1 : 0);
	      // high scores, two bytes each, low byte first
	      for (int i = 0; i < 12; i++) {
	        int value = _highscores[i];
	        bytearrayPar[(counter++)] = (byte)(value & 0xFF);
	        value >>= 8;
	        // The cast keeps bits 8 to 15 only, so a score above 65535 loses its upper bits.
	        // LoadGame rebuilds each score in the range 0 to 65535.
	        bytearrayPar[(counter++)] = (byte)value;
	      }
	      // Without saveCash, the cash from the last save or load is written, so cash gained since
	      // then is not stored.
	      if (saveCash) {
	        bytearrayPar[(counter++)] = (byte)(Engine._cashPlayer & 0xFF);
	        bytearrayPar[(counter++)] = (byte)(Engine._cashPlayer >> 8 & 0xFF);
	        bytearrayPar[(counter++)] = (byte)(Engine._cashPlayer >> 16 & 0xFF);
	        bytearrayPar[(counter++)] = (byte)(Engine._cashPlayer >> 24 & 0xFF);

	        bytearrayPar[(counter++)] = (byte)(Engine._cashChick & 0xFF);
	        bytearrayPar[(counter++)] = (byte)(Engine._cashChick >> 8 & 0xFF);
	        bytearrayPar[(counter++)] = (byte)(Engine._cashChick >> 16 & 0xFF);
	        bytearrayPar[(counter++)] = (byte)(Engine._cashChick >> 24 & 0xFF);

	        // Later saves without cash write these values again.
	        Engine._loadCashPlayer = Engine._cashPlayer;
	        Engine._loadCashChick = Engine._cashChick;
	      } else {
	        bytearrayPar[(counter++)] = (byte)(Engine._loadCashPlayer & 0xFF);
	        bytearrayPar[(counter++)] = (byte)(Engine._loadCashPlayer >> 8 & 0xFF);
	        bytearrayPar[(counter++)] = (byte)(Engine._loadCashPlayer >> 16 & 0xFF);
	        bytearrayPar[(counter++)] = (byte)(Engine._loadCashPlayer >> 24 & 0xFF);

	        bytearrayPar[(counter++)] = (byte)(Engine._loadCashChick & 0xFF);
	        bytearrayPar[(counter++)] = (byte)(Engine._loadCashChick >> 8 & 0xFF);
	        bytearrayPar[(counter++)] = (byte)(Engine._loadCashChick >> 16 & 0xFF);
	        bytearrayPar[(counter++)] = (byte)(Engine._loadCashChick >> 24 & 0xFF);
	      }
	      for (int i = 0; i < 4; i++) {
	        bytearrayPar[(counter++)] = (byte)(_minAvailableClothes[i] & 0xFF);
	      }
	      bytearrayPar[(counter++)] = (byte)_maxAvailableChicks;
	      bytearrayPar[(counter++)] = (byte)_maxAvailableGames;

	      // Without _fullPlay, the chick selection from the last load is written back unchanged.
	      if (_fullPlay) {
	        bytearrayPar[(counter++)] = (byte)Engine._chickIndex;
	        bytearrayPar[(counter++)] = (byte)Engine._chickClothes;
	      } else {
	        bytearrayPar[(counter++)] = (byte)Engine._loadChickIndex;
	        bytearrayPar[(counter++)] = (byte)Engine._loadChickClothes;
	      }
	      bytearrayPar[(counter++)] = (byte)(_bGameFinished ? 1 : 0);
	      bytearrayPar[(counter++)] = (byte)(_bSaveAndExit ? 1 : 0);
	      bytearrayPar[(counter++)] = _gameType;
	      bytearrayPar[(counter++)] = (byte)(Engine._playingForHighScore ? 1 : 0);
	      bytearrayPar[(counter++)] = (byte)(_endGameAbout ? 1 : 0);
	      bytearrayPar[(counter++)] = (byte)(_newToAdds ? 1 : 0);

	      SaveSave(1, bytearrayPar, counter);
	    } catch (Exception e) {
	    }
	  }

	  public static void LoadGame() {
	    try {
	      byte[] record = null;
	      // A null or short record throws, and the exception is swallowed. Fields read before that
	      // point take the new values; the rest keep their old ones.
	      record = SaveLoad(1);
	      int counter = 0;

	      // The read order must match SaveGame byte for byte.
	      s_menuIgpNew = record[(counter++)] == 1;

	      for (int i = 0; i < 12; i++) {
	        _highscores[i] = (record[(counter++)] & 0xFF);
	        _highscores[i] += ((record[(counter++)] & 0xFF) << 8);
	      }

	      Engine._cashPlayer = (record[(counter++)] & 0xFF);
	      Engine._cashPlayer += ((record[(counter++)] & 0xFF) << 8);
	      Engine._cashPlayer += ((record[(counter++)] & 0xFF) << 16);
	      Engine._cashPlayer += ((record[(counter++)] & 0xFF) << 24);

	      Engine._cashChick = (record[(counter++)] & 0xFF);
	      Engine._cashChick += ((record[(counter++)] & 0xFF) << 8);
	      Engine._cashChick += ((record[(counter++)] & 0xFF) << 16);
	      Engine._cashChick += ((record[(counter++)] & 0xFF) << 24);

	      Engine._loadCashPlayer = Engine._cashPlayer;
	      Engine._loadCashChick = Engine._cashChick;

	      for (int i = 0; i < 4; i++) {
	        _minAvailableClothes[i] = record[(counter++)];
	      }
	      _maxAvailableChicks = record[(counter++)];
	      _maxAvailableGames = record[(counter++)];

	      Engine._chickIndex = record[(counter++)];
	      Engine._chickClothes = record[(counter++)];

	      // A stored zero is raised to 1, so at least one chick and one game stay available.
	      if (_maxAvailableChicks == 0) {
	        _maxAvailableChicks = 1;
	      }
	      if (_maxAvailableGames == 0) {
	        _maxAvailableGames = 1;
	      }

	      Engine._loadChickIndex = Engine._chickIndex;
	      Engine._loadChickClothes = Engine._chickClothes;
	      if (record[(counter++)] == 1) {
	        _bGameFinished = true;
	      } else {
	        _bGameFinished = false;
	      }
	      _bSaveAndExit = record[(counter++)] == 1;
	      _gameType = record[(counter++)];
	      Engine._playingForHighScore = record[(counter++)] == 1;
	      _endGameAbout = record[(counter++)] == 1;
	      _newToAdds = record[(counter++)] == 1;
	    } catch (Exception e) {
	    }
	  }

	  static void stopSound() {
	    int i = 0;

	    for (i = 0; i < _iwavSounds; i++)
	      if ((_aPlayers != null) && (_aPlayers[i] != null))
	        try {
	          // 400 is Player.STARTED. Only a running player is stopped, but every player is
	          // rewound.
	          if (_aPlayers[i].getState() == 400) {
	            _aPlayers[i].stop();
	          }
	          _aPlayers[i].setMediaTime(0L);
	        } catch (Exception e) {
	          // 6 is above audio_max_TTL of 5, so checkPlayers rebuilds this player.
	          audio_TTL[i] = 6;
	          checkPlayers();
	        }
	    if (_music != null)
	      try {
	        // The MIDI player is discarded on every stop, so each MIDI sound gets a fresh player.
	        _music.deallocate();
	        _music.close();
	        _music = null;
	      }
	      catch (Exception localException2)
	      {
	      }
	  }

	  static void playSound(int midINdex)
	  {
	    if ((!_soundOn) || (GetPlayerIndex(midINdex) == -2)) return;
	    // sound 3 is not repeated within 750 ms
	    if ((midINdex >= 12) || ((midINdex == 3) && 
	      (System.currentTimeMillis() - _lastSoundMoment <= 750 + 0))) {
	      return;
	    }
	    // This only records the request. A second request before the next updateSounds replaces
	    // it. _lastSoundMoment is set for every accepted sound, so sound 3 is also dropped within
	    // 750 ms of any other sound.
	    _requestedSoundIndex = midINdex;
	    _lastSoundMoment = System.currentTimeMillis();
	  }

	  static void LoadSounds() {
	    _aPlayers = new Player[_iwavSounds];
	    // Streams are kept for all 12 sounds so players can be rebuilt from them. Players exist
	    // only for the _iwavSounds wav slots.
	    _aIS = new ByteArrayInputStream[12];
	    audio_TTL = new int[_iwavSounds];
	    audio_max_TTL = new int[_iwavSounds];

	    for (int i = 0; i < _iwavSounds; i++) {
	      audio_TTL[i] = 0;
	      audio_max_TTL[i] = 5;
	    }

	    Lib_Open("/snd");

	    int index = 0;
	    for (index = 0; index < 12; index++) {
	      // A sound that fails to load is skipped, and the remaining sounds still load.
	      try {
	        int iPlayerIndex = GetPlayerIndex(index);
	        if (iPlayerIndex != -2)
	        {
	          byte[] _soundBuff = Lib_GetData(index);
	          _aIS[index] = new ByteArrayInputStream(_soundBuff);
	          // MIDI sounds and wav slots that already hold a player keep only their stream.
	          if ((iPlayerIndex < 0) || 
	            (_aPlayers[iPlayerIndex] != null))
	            continue;
	          _aPlayers[iPlayerIndex] = Manager.createPlayer(_aIS[index], "audio/x-wav");
	          _aPlayers[iPlayerIndex].realize();
	          _aPlayers[iPlayerIndex].prefetch();
	        }
	      }
	      catch (Exception localException)
	      {
	      }
	    }
	    Lib_Close();
	  }

	  // -1: played as a MIDI stream, -2: unknown sound, >= 0: index of a prefetched wav player
	  static int GetPlayerIndex(int index)
	  {
	    int playerIndex = 0;
	    switch (index) {
	    case 0:
	    case 1:
	    case 2:
	    case 3:
	    case 4:
	    case 5:
	    case 6:
	    case 7:
	    case 8:
	    case 9:
	    case 10:
	    case 11:
	      playerIndex = 0;
	      break;
	    default:
	      playerIndex = -1;
	      break;
	    }

	    // Subtracting one turns 0 into -1 (MIDI) and -1 into -2 (unknown). As the table stands,
	    // every sound from 0 to 11 maps to -1.
	    return playerIndex - 1;
	  }

	  private void updateSounds()
	  {
	    if (_requestedSoundIndex >= 0) {
	      ServiceSoundRequest();
	      // Cleared after servicing so each request plays once.
	      _requestedSoundIndex = -1;
	    }
	  }

	  private void ServiceSoundRequest()
	  {
	    int index = _requestedSoundIndex;
	    try {
	      // Stopping first leaves at most one sound playing.
	      stopSound();
	      int playerIndex = GetPlayerIndex(index);

	      if (playerIndex == -1) {
	        // The stream is rewound because the previous player read it to the end.
	        _aIS[index].reset();
	        _music = Manager.createPlayer(_aIS[index], "audio/midi");
	        _music.realize();
	        _music.prefetch();
	        _music.start();
	      } else if (playerIndex >= 0) {
	        if (_aPlayers[playerIndex] != null) {
	          try {
	            _aPlayers[playerIndex].setMediaTime(0L);
	            _aPlayers[playerIndex].setLoopCount(1);
	            _aPlayers[playerIndex].start();
	          }
	          catch (Exception e)
	          {
	            audio_TTL[playerIndex] = 6;
	            checkPlayers();
	          }
	        }
	        // Counts starts toward audio_max_TTL. checkPlayers rebuilds the player once the count
	        // reaches that limit.
	        audio_TTL[playerIndex] += 1;
	      }
	      _lastSoundPlayed = index;

	      return;
	    } catch (IOException e) {
	      return;
	    } catch (MediaException e) {
	      return;
	    } catch (Exception e) {
	    }
	  }

	  // recreates the wav players that have been used too often
	  static void checkPlayers() {
	    int index = 0;
	    for (index = 0; index < 12; index++) {
	      int playerIndex = GetPlayerIndex(index);
	      if (playerIndex < 0)
	      {
	        continue;
	      }if (audio_TTL[playerIndex] >= audio_max_TTL[playerIndex])
	        try {
	          if (_aPlayers[playerIndex] != null) {
	            _aPlayers[playerIndex].deallocate();
	            _aPlayers[playerIndex].close();
	            _aPlayers[playerIndex] = ((Player)null);
	          }
	          // The stream is rewound before a new player reads it.
	          _aIS[index].reset();
	          _aPlayers[playerIndex] = Manager.createPlayer(_aIS[index], "audio/x-wav");
	          _aPlayers[playerIndex].realize();
	          _aPlayers[playerIndex].prefetch();

	          audio_TTL[playerIndex] = 0;
	        } catch (Exception localException) {
	        }
	    }
	  }

	  private void UpdateAbout() {
	    switch (_subState) {
	    case 1:
	      // A nonzero low byte of _redrawFlags requests a full redraw. The mask -256 clears only
	      // that byte.
	      if ((_redrawFlags & 0xFF) != 0) {
	        _currentGraphics.setClip(0, 0, 320, 480);
	        DrawHelpBackground(false, 0, 480);
	      }
	      DrawMenuOptions(16, 18);
	      if ((_redrawFlags & 0xFF) != 0) {
	        _currentGraphics.setClip(0, 0, 320, 480);
	        current_font = _sprFontS;
	        int x = 0;
	        int lines = 0;
	        int linesw = 0;
	        // count the lines of the current credits page, without trailing empty ones
	        for (about_cursor = this._creditLine + 1; (about_cursor < 413) && (!StrMgr_GetString(about_cursor).equals("^")); about_cursor += 1) {
	          if (!StrMgr_GetString(about_cursor).equals(change_font)) {
	            lines++;
	          }
	          if (StrMgr_GetString(about_cursor) == "") {
	            linesw++;
	          } else
	            linesw = 0;
	        }

	        // Worked example: 10 lines with 2 trailing empty ones gives (480 - 8 * 22) / 2 = 152
	        // as the first y.
	        x = (480 - (lines - linesw) * 22) / 2;
	        for (about_cursor = this._creditLine + 1; about_cursor < 413; about_cursor += 1) {
	          // A change_font line takes no row and switches only the next line to the medium
	          // font.
	          if (StrMgr_GetString(about_cursor).equals(change_font)) {
	            current_font = _sprFontM;
	          } else {
	            if (StrMgr_GetString(about_cursor).equals("^")) {
	              break;
	            }
	            current_font.DrawString(_currentGraphics, StrMgr_GetString(about_cursor), 160, x, 1);
	            current_font = _sprFontS;
	            x += 22;
	          }
	        }
	        _redrawFlags &= -256;
	      }
	      _waitTime += m_iTimeDiff;
	      // next page on a key press or after 6 seconds
	      if ((_keysPressed != 0) || (_waitTime >= 6000L)) {
	        _waitTime = 0L;
	        // about_cursor stopped on the "^" line or at 413. The next page starts one line after
	        // it, and reaching 413 ends the credits.
	        this._creditLine = about_cursor;
	        _redrawFlags = 255;
	        if (((_keysPressed & 0x8000) != 0) || (this._creditLine == 413)) {
	          if (_babout_didyoulike) {
	            _subState = 3;
	            _redrawFlags = 0;
	            _redrawFlags |= 255;
	          } else {
	            RestoreMainMenuSel();
	            _redrawFlags = 0;
	            _redrawFlags |= 255;
	            _state = 2;
	            _subState = 0;
	          }
	        }
	      }
	      break;
	    case 2:
	      if ((_redrawFlags & 0xFF) != 0) {
	        _currentGraphics.setClip(0, 0, 320, 480);
	        DrawHelpBackground(false, 0, 480);
	      }
	      DrawMenuOptions(16, 18);
	      if ((_redrawFlags & 0xFF) != 0) {
	        _currentGraphics.setClip(0, 0, 320, 480);
	        current_font = _sprFontS;
	        int lines = 0;
	        for (this._creditLine = 311; (this._creditLine < 413) && (!StrMgr_GetString(this._creditLine).equals("^")); this._creditLine += 1) {
	          if (!StrMgr_GetString(this._creditLine).equals(change_font)) {
	            lines++;
	          }
	        }
	        _copyRight = _sprFontM.Wraptext(StrMgr_GetString(310), 5, 5, 315, 475, 10, 0);
	        // Worked example: 6 lines and _numberOfRows of 4 give (480 - 220) / 2 - 5 = 125.
	        int x = (480 - (lines + _numberOfRows) * 22) / 2 - 5;
	        for (this._creditLine = 311; (this._creditLine < 413) && (!StrMgr_GetString(this._creditLine).equals("^")); this._creditLine += 1) {
	          if (StrMgr_GetString(this._creditLine).equals(change_font)) {
	            current_font = _sprFontM;
	          } else {
	            // line 313 carries the application version
	            if (this._creditLine == 313) {
	              String s = StrMgr_GetString(313) + " " + GloftSPTM.theMIDlet.getAppProperty(_sMIDletVersion);
	              _sprFontS.DrawString(_currentGraphics, s, 160, x, 1);
	            } else
	              current_font.DrawString(_currentGraphics, StrMgr_GetString(this._creditLine), 160, x, 1);
	            current_font = _sprFontS;
	            x += 22;
	          }
	        }
	        _sprFontS.DrawPage(_currentGraphics, _copyRight, 160, x, 0, 100, 22, 1);
	        _redrawFlags &= -256;
	      }
	      if ((_keysPressed & 0x8000) != 0) {
	        if (_babout_didyoulike) {
	          _subState = 3;
	          _redrawFlags = 0;
	          _redrawFlags |= 255;
	        } else {
	          RestoreMainMenuSel();
	          _state = 2;
	          _subState = 0;
	          _redrawFlags = 0;
	          _redrawFlags |= 255;
	        }
	      } else if (_keysPressed != 0) {
	        _waitTime = 0L;
	        _subState = 1;
	        _redrawFlags = 255;
	      }
	      break;
	    case 3:
	      // Cleared on entry so this prompt appears only once.
	      _babout_didyoulike = false;
	      if ((_redrawFlags & 0xFF) != 0) {
	        _currentGraphics.setClip(0, 0, 320, 480);
	        _currentGraphics.setColor(0);
	        _currentGraphics.fillRect(0, 0, 320, 480);
	        String _didyou = _sprFontM.Wraptext(StrMgr_GetString(413), 10, 10, 310, 470, 10, 0);

	        _sprFontS.DrawPage(_currentGraphics, _didyou, 160, 240, 0, 3, 10, 3);
	        _redrawFlags &= -256;
	      }
	      DrawMenuOptions(-1, 17);
	      if ((_keysPressed & 0x10000) != 0) {
	        if (IGP.IsAvailable()) {
	          RestoreMainMenuSel();
	          _redrawFlags = 0;
	          _redrawFlags |= 255;
	          InitHand();
	          _state = 11;
	          _subState = 0;
	          SaveMainMenuSel();
	          if (IGP.IsAvailable()) {
	            try {
	              IGPsplash1 = Image.createImage("/MPL2.png");
	              IGPsplash2 = Image.createImage("/MBO2.png");
	              IGPsplash3 = Image.createImage("/MIDP.png");
	            } catch (Exception e) {
	              e.printStackTrace();
	            }
	            IGP.setSplashImage(IGPsplash1, 0);
	            IGP.setSplashImage(IGPsplash2, 1);
	            IGP.setSplashImage(IGPsplash3, 2);
	            IGP.enterIGP(StrMgr_GetString(3), 0);
	          }
	        }
	        else {
	          RestoreMainMenuSel();
	          _redrawFlags = 0;
	          _redrawFlags |= 255;
	          _state = 2;
	          _subState = 0;
	        }
	      }
	      break;
	    default:
	      break;
	    }
	  }
	}
