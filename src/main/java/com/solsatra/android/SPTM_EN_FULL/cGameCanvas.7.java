package com.solsatra.android.SPTM_EN_FULL;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class cGameCanvas extends Canvas implements Runnable {
    static byte _state;
    static byte _subState;
    static long _waitTime;
    static byte _gameType;

    static int _keysPressed = 0;

    // general vars
    static int _maxAvailableChicks;
    static boolean _backBufferDirty;
    static int _redrawFlags;

    static Graphics _currentGraphics;
    static cSprite _imgSel;
    static cSprite _sprFontM;

    static boolean _bSaveAndExit = false;
    static boolean _bGameFinished = false;

    static boolean _bpointerReleased = false;

    // chick galery menu

    static int _igaleryArrowLeft_X = -1,
            _igaleryArrowLeft_Y = -1,
            _igaleryArrowLeft_W = -1,
            _igaleryArrowLeft_H = -1;
    static int _igaleryArrowRight_X = -1,
            _igaleryArrowRight_Y = -1,
            _igaleryArrowRight_W = -1,
            _igaleryArrowRight_H = -1;
    static int _igaleryName_X = -1,
            _igaleryName_Y = -1,
            _igaleryName_W = -1,
            _igaleryName_H = -1;
    /**
     * The chick hit boxes are written only by DrawGalleryAnim on its resting frame, so they stay
     * -1 until the gallery first settles and keep the last settled layout during a slide.
     */
    static int _igaleryChickLeft_X = -1,
            _igaleryChickLeft_Y = -1,
            _igaleryChickLeft_W = -1,
            _igaleryChickLeft_H = -1;
    static int _igaleryChickRight_X = -1,
            _igaleryChickRight_Y = -1,
            _igaleryChickRight_W = -1,
            _igaleryChickRight_H = -1;
    static int _igaleryChickCenter_X = -1,
            _igaleryChickCenter_Y = -1,
            _igaleryChickCenter_W = -1,
            _igaleryChickCenter_H = -1;

    static int _gAnim;
    static int _gFrame;
    static int _savedChick;
    static cSprite _gallery;

    static int _girlBubblePosY;

    static boolean _bredrawArrows = false;

    // previous, current and next chick shown in the gallery
    static int[] _gChick = new int[3];

    // x positions used while the gallery slides between chicks
    static int[] _gCoord = new int[4];
    /**
     * Numerator/denominator pairs for the four slide positions: 2/3 and 1/3 of the gap left of
     * centre, then 1/3 and 2/3 right of it.
     */
    static int[] _gPercent = {2, 3, 1, 3, 1, 3, 2, 3};

    static boolean _bHarcodeLoad = false;
    static boolean _showmessage = false;

    static boolean _stopGalleryMusic = false;
    static boolean _startGalleryMusic = false;

    static int iBoxHeight = 0;
    /**
     * Derives the four slide x positions from half the gap between modules 7 and 9 of frame 0.
     * With n = 90 they are 100, 130, 190 and 220. 160 is the middle of the 320-wide area used by
     * setClip. This must run before DrawScaledImage reads _gCoord.
     */
    private static void InitGalleryCoords() {
        int n = (_gallery.GetFrameModuleX(0, 9) - _gallery.GetFrameModuleX(0, 7)) / 2;
        if (n < 0)
            n *= -1;

        // Multiplying before dividing keeps the fraction: with n = 10, (10*2)/3 gives 6, where
        // 10*(2/3) in integers would give 0.
        _gCoord[0] = (n * _gPercent[0]) / _gPercent[1] * -1 + 160;
        _gCoord[1] = (n * _gPercent[2]) / _gPercent[3] * -1 + 160;
        _gCoord[2] = (n * _gPercent[4]) / _gPercent[5] * 1 + 160;
        _gCoord[3] = (n * _gPercent[6]) / _gPercent[7] * 1 + 160;
    }

    private static void SetGalleryAnim(int index, int anim) {
        SetGalleryAnim(index, anim, 0);
    }

    /**
     * Chick indices wrap over 0..3. Index 0 gets neighbours 3 and 1, and index 3 gets 2 and 0. The
     * index must already be in 0..3.
     */
    private static void SetGalleryAnim(int index, int anim, int frame) {
        _gChick[0] = (index - 1 < 0) ? 3 : index - 1;
        _gChick[1] = index;
        _gChick[2] = (index + 1 == 4 ? 0 : index + 1);
        _gAnim = anim;
        _gFrame = frame;
    }

    private static boolean IsGalleryAnimEnded() {
        return (_gFrame == 3);
    }

    /**
     * The frame runs from 0 to 4 and then stays at 4. Only frame 3 is the resting layout.
     */
    private static void UpdateGalleryAnim() {
        if (_gFrame < 4) {
            _gFrame++;
        }
    }

    /**
     * Frame 3 paints the previous, current and next chick at rest. Frames 1 and 2 are the two
     * slide steps: anim 1 moves left after "next", and anim 2 moves right after "previous". Anim
     * 0, and frames 0 and 4, paint no chick here.
     */
    private static void DrawGalleryAnim() {
        if (_gFrame == 3) {

            int x, y;
            // previous chick, on the left
            x = (_gallery.GetFrameModuleX(0, 7) + _gallery.GetFrameModuleX(0, 8) - 53) / 2 + 160 - (_imgSel._modules[_gChick[0]
                    * 2 + 1 << 1]
                    & 0xFF)
                    / 2;
            // _modules holds two bytes per module, the width at m<<1 and the height at (m<<1)+1,
            // read unsigned through 0xFF. Because + binds tighter than <<, the index above is
            // (g*2+1)<<1. Side chicks use the odd module g*2+1, and the centre chick uses the even
            // module g*2. Each image is centred on x, and its bottom sits on frame module 6's y
            // plus 480 minus 30.
            y = _gallery.GetFrameModuleY(0, 6) + 480 - (_imgSel._modules[((_gChick[0] * 2 + 1) << 1) + 1] & 0xFF) - 30;
            _imgSel.PaintModule(_currentGraphics, _gChick[0] * 2 + 1, x, y, 0x00);
            // Gallery tests pointer releases against these stored boxes.
            _igaleryChickLeft_X = x;
            _igaleryChickLeft_Y = y;
            _igaleryChickLeft_W = _imgSel.GetModuleWidth(_gChick[0] * 2 + 1);
            _igaleryChickLeft_H = _imgSel.GetModuleHeight(_gChick[0] * 2 + 1);

            // current chick, in the centre
            x = (_gallery.GetFrameModuleX(0, 8) + _gallery.GetFrameModuleX(0, 9)) / 2
                    + 160 - (_imgSel._modules[_gChick[1] * 2 << 1] & 0xFF) / 2;
            y = _gallery.GetFrameModuleY(0, 6) + 480 - (_imgSel._modules[(_gChick[1] * 2 << 1) + 1] & 0xFF) - 30;
            _imgSel.PaintModule(_currentGraphics, _gChick[1] * 2, x, y, 0x00);
            _igaleryChickCenter_X = x;
            _igaleryChickCenter_Y = y;
            _igaleryChickCenter_W = _imgSel.GetModuleWidth(_gChick[1] * 2);
            _igaleryChickCenter_H = _imgSel.GetModuleHeight(_gChick[1] * 2);

            // next chick, on the right
            x = (_gallery.GetFrameModuleX(0, 9) + _gallery.GetFrameModuleX(0, 10) + 53) / 2 + 160 - (_imgSel._modules[_gChick[2]
                    * 2 + 1 << 1]
                    & 0xFF)
                    / 2;
            y = _gallery.GetFrameModuleY(0, 6) + 480 - (_imgSel._modules[((_gChick[2] * 2 + 1) << 1) + 1] & 0xFF) - 30;
            _imgSel.PaintModule(_currentGraphics, _gChick[2] * 2 + 1, x, y, 0x00);
            _igaleryChickRight_X = x;
            _igaleryChickRight_Y = y;
            _igaleryChickRight_W = _imgSel.GetModuleWidth(_gChick[2] * 2 + 1);
            _igaleryChickRight_H = _imgSel.GetModuleHeight(_gChick[2] * 2 + 1);

            _bredrawArrows = true;
        } else if (_gFrame == 1) {
            if (_gAnim == 1) {
                // The old chick moves from _gCoord[1] to [0] and the new one from [3] to [2] over
                // frames 1 and 2.
                DrawScaledImage(_gChick[0] * 2, 1, 8, 10);
                DrawScaledImage(_gChick[1] * 2, 3, 7, 10);
            } else if (_gAnim == 2) {
                // This mirrors anim 1: the new chick moves from _gCoord[0] to [1] and the old one
                // from [2] to [3].
                DrawScaledImage(_gChick[1] * 2, 0, 7, 10);
                DrawScaledImage(_gChick[2] * 2, 2, 8, 10);
            }
        } else if (_gFrame == 2) {
            if (_gAnim == 1) {
                DrawScaledImage(_gChick[0] * 2, 0, 7, 10);
                DrawScaledImage(_gChick[1] * 2, 2, 8, 10);
            } else if (_gAnim == 2) {
                DrawScaledImage(_gChick[1] * 2, 1, 8, 10);
                DrawScaledImage(_gChick[2] * 2, 3, 7, 10);
            }
        }
    }

    /**
     * Draws a scaled copy with its bottom centre at _gCoord[coord], on the same baseline as the
     * resting chicks. newSizeX and newSizeY are read after the ScaleImage call.
     */
    static void DrawScaledImage(int img_nr, int coord, int sizeX, int sizeY) {
        int _posX = _gCoord[coord];
        int _posY = _gallery.GetFrameModuleY(0, 6) + 480 - 30;

        byte[] image = _imgSel.ScaleImage(img_nr, sizeX, sizeY);

        // The -= inside the argument list turns the bottom-centre anchor into the top-left corner
        // before the sizes are passed.
        _imgSel.PaintImage(_currentGraphics, image, _posX -= cSprite.newSizeX / 2, _posY -= cSprite.newSizeY,
                cSprite.newSizeX, cSprite.newSizeY);

    }

    static boolean _fullPlay;

    static int availableChickClothes;
    static int Clothes;
    /**
     * Substates: 0 loads and sets up, 1 browses chicks, 3 prepares the chosen chick, and 4 shows
     * her and adjusts her clothes. There is no substate 2.
     */
    private static void Gallery() {
        switch (_subState) {
            case 0:
                if (_stopGalleryMusic) {
                    stopSound();
                    _stopGalleryMusic = false;
                }
                // LoadGame runs first so that _chickIndex and _chickClothes below come from the
                // save.
                LoadGame();

                // Browsing starts at the last unlocked chick. The saved chick is kept to detect a
                // resume of the same game.
                _savedChick = Engine._chickIndex;
                Engine._chickIndex = _maxAvailableChicks - 1;

                InitGalleryCoords();

                SetGalleryAnim(Engine._chickIndex, 0);

                // These are the saved clothes. Case 3 uses them as the lowest clothes level when
                // resuming this chick.
                Clothes = Engine._chickClothes;

                LoadGirlMenuBackground();

                _waitTime = -1;
                _subState = 1;

                cGameCanvas.InitGalleryHighScore(Engine._chickIndex);

                break;
            case 1:

                DrawGallery();
                // Taps become key bits: 32 is select, 16 is previous, 64 is next. Boxes are tested
                // in order, so the first match wins.
                if (isPointerReleased()) {

                    if (isPointerReleasedInBox(cGameCanvas._igaleryChickCenter_X,
                            cGameCanvas._igaleryChickCenter_Y, cGameCanvas._igaleryChickCenter_W,
                            cGameCanvas._igaleryChickCenter_H)) {

                        cGameCanvas.emulateKey(32);
                    } else if (isPointerReleasedInBox(cGameCanvas._igaleryChickLeft_X,
                            cGameCanvas._igaleryChickLeft_Y, cGameCanvas._igaleryChickLeft_W,
                            cGameCanvas._igaleryChickLeft_H)) {

                        cGameCanvas.emulateKey(16);
                    } else if (isPointerReleasedInBox(cGameCanvas._igaleryChickRight_X,
                            cGameCanvas._igaleryChickRight_Y, cGameCanvas._igaleryChickRight_W,
                            cGameCanvas._igaleryChickRight_H)) {

                        cGameCanvas.emulateKey(64);
                    } else if (isPointerReleasedInBox(cGameCanvas._igaleryName_X,
                            cGameCanvas._igaleryName_Y, cGameCanvas._igaleryName_W,
                            cGameCanvas._igaleryName_H)) {

                        cGameCanvas.emulateKey(32);
                    } else if (isPointerReleasedInBox(cGameCanvas._igaleryArrowLeft_X,
                            cGameCanvas._igaleryArrowLeft_Y, cGameCanvas._igaleryArrowLeft_W,
                            cGameCanvas._igaleryArrowLeft_H)) {

                        cGameCanvas.emulateKey(16);
                    } else if (isPointerReleasedInBox(cGameCanvas._igaleryArrowRight_X,
                            cGameCanvas._igaleryArrowRight_Y, cGameCanvas._igaleryArrowRight_W,
                            cGameCanvas._igaleryArrowRight_H)) {

                        cGameCanvas.emulateKey(64);
                    }
                }
                // next chick
                if ((_keysPressed & 0x2040) != 0) {
                    // There are four chicks, 0..3, and the index wraps both ways.
                    if (Engine._chickIndex < 3) {
                        Engine._chickIndex++;
                    } else {
                        Engine._chickIndex = 0;
                    }
                    cGameCanvas.InitGalleryHighScore(Engine._chickIndex);
                    SetGalleryAnim(Engine._chickIndex, 1);

                } else if ((_keysPressed & 0x1010) != 0) { // previous chick

                    if (Engine._chickIndex > 0) {
                        Engine._chickIndex--;
                    } else {
                        Engine._chickIndex = 3;
                    }
                    cGameCanvas.InitGalleryHighScore(Engine._chickIndex);
                    SetGalleryAnim(Engine._chickIndex, 2);
                }
                // back to the main menu
                else if ((_keysPressed & 0x8000) != 0) {
                    _backBufferDirty = true;
                    _state = 2;
                    _subState = 0;
                    RestoreMainMenuSel();
                    _redrawFlags = 255;
                }
                // select the chick
                else if ((_keysPressed & 0x14020) != 0) {
                    // With _fullPlay set, only chicks below _maxAvailableChicks start play, and a
                    // locked chick ignores select. Without _fullPlay, select opens the preview in
                    // substate 3.
                    if (_fullPlay) {
                        if (Engine._chickIndex < _maxAvailableChicks) {
                            _state = 5;
                            _subState = 0;

                            playSound(3);
                            _storyIndex = 294;
                            // resume the saved game with the same chick
                            if (_bSaveAndExit && _savedChick == Engine._chickIndex)
                            {
                                LoadGame();
                                cGameCanvas.loadGirl(Engine._chickClothes);
                                _fullPlay = true;
                                _state = 3;
                                _subState = 0;
                                Engine.LoadCashData(_gameType);
                                _redrawFlags = 255;
                                return;
                            } else {
                                _bSaveAndExit = false;
                                Engine._playingForHighScore = false;
                                SaveGame(false);
                            }
                        }
                    } else {
                        _subState = 3;
                        playSound(3);
                    }
                }

                break;
            case 3:
                // Each chick starts in her initial clothes with an empty message queue.
                loadGirl(Engine._chickInitialClothes[Engine._chickIndex]);
                Engine._chickMessagesFront = 0;
                Engine._chickMessagesRear = 0;
                // availableChickClothes is the lowest clothes level reachable in substate 4. For
                // locked chicks it equals the initial level, so nothing can change. Earlier chicks
                // get 0.
                if (Engine._chickIndex < _maxAvailableChicks - 1) {
                    Engine.InsertMessage(StrMgr_GetString(58));
                    availableChickClothes = 0;
                } else if (Engine._chickIndex == _maxAvailableChicks - 1) {
                    if (_bGameFinished == false) {
                        // On a resume, the lower bound is the saved level. Message 59 shows only
                        // if that level is still the initial one.
                        if (_bSaveAndExit && Engine._loadChickIndex == Engine._chickIndex) {
                            availableChickClothes = Clothes;
                            Engine._chickClothes = Engine._chickInitialClothes[Engine._chickIndex];
                            if (availableChickClothes == Engine._chickInitialClothes[Engine._chickIndex])
                                Engine.InsertMessage(StrMgr_GetString(59));
                            else
                                Engine.InsertMessage(StrMgr_GetString(58));
                        } else {
                            availableChickClothes = Engine._chickInitialClothes[Engine._chickIndex];
                            Engine.InsertMessage(StrMgr_GetString(59));
                        }
                    } else {
                        availableChickClothes = 0;
                        Engine.InsertMessage(StrMgr_GetString(58));
                    }
                } else {
                    availableChickClothes = Engine._chickInitialClothes[Engine._chickIndex];
                    Engine.InsertMessage(StrMgr_GetString(59));
                }
                _subState = 4;
                _showmessage = true;
                _startGalleryMusic = true;
                break;

            case 4:
                // Music starts once per visit. _stopGalleryMusic makes substate 0 stop it on the
                // way back.
                if (_startGalleryMusic) {
                    _startGalleryMusic = false;
                    playSound(7 + Engine._chickIndex);
                    _stopGalleryMusic = true;
                }
                DrawChick(16);
                int y = 430;

                // While the clothes are at the initial level, the text line moves to 5 below the
                // bubble if 430 would overlap it.
                if (y < _girlBubblePosY + iBoxHeight + 5 && Engine._chickClothes == Engine._chickInitialClothes[Engine._chickIndex])
                    y = _girlBubblePosY + iBoxHeight + 5;

                if (_showmessage)
                    DrawMessageBubble(Engine._chickMessages[0]);

                // A tap becomes key 32, which lies in the 0x2960 mask, so it removes one clothes
                // level. Clearing the flag consumes the tap.
                if (isPointerReleased()) {
                    _bpointerReleased = false;
                    cGameCanvas.emulateKey(32);
                }

                // A clothes change reloads the girl on the next frame, and clothes keys are
                // ignored on that frame.
                if (_bHarcodeLoad) {
                    _bHarcodeLoad = false;
                    cGameCanvas.loadGirl(Engine._chickClothes);
                } else {
                    if (availableChickClothes < Engine._chickInitialClothes[Engine._chickIndex]) {
                        // 0x1414 adds a level up to the initial one. 0x2960 removes one down to
                        // availableChickClothes.
                        if ((_keysPressed & 0x1414) != 0) {
                            _showmessage = false;
                            if (Engine._chickClothes < Engine._chickInitialClothes[Engine._chickIndex]) {
                                Engine._chickClothes++;
                                _sprFontM.SetCurrentPalette(0);
                                _currentGraphics.setClip(0, 0, 320, 480);
                                _sprFontM.DrawString(_currentGraphics, StrMgr_GetString(31), 160,
                                        y, Graphics.HCENTER | Graphics.TOP);
                                // the girl is reloaded with the new clothes on the next frame
                                _bHarcodeLoad = true;

                            }
                        }
                        if ((_keysPressed & 0x2960) != 0) {
                            _showmessage = false;
                            if (Engine._chickClothes > availableChickClothes) {
                                Engine._chickClothes--;
                                _sprFontM.SetCurrentPalette(0);
                                _currentGraphics.setClip(0, 0, 320, 480);
                                _sprFontM.DrawString(_currentGraphics, StrMgr_GetString(31), 160,
                                        y, Graphics.HCENTER | Graphics.TOP);
                                _bHarcodeLoad = true;
                            }
                        }
                    }
                }
                // Back frees the girl and returns to substate 0, which reloads the save and stops
                // the music.
                if ((_keysPressed & 0x8000) != 0) {
                    _showmessage = false;
                    freeGirl(true);
                    _loadingStatus = 0;
                    _subState = 0;

                }
                break;
            default:
                break;
        }
    }

    static int _storyIndex = 0;

    static byte _loadingStatus = -1;

}
