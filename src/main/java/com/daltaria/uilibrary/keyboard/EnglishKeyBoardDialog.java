/*
 * Provides one shared bottom-sheet keyboard, with letter and symbol layouts, for fill-in-the-blank
 * input views laid out across ViewPager pages. Callers register each InputView with its page index
 * through setupWithInputView and attach the pager through setupWithViewPager. Each registered view
 * gets a KeyBoardState, and every lookup finds the state whose mPosition equals the pager's
 * current item. Tapping a view or moving to a blank decides whether the action key reads
 * next-blank, next-problem or done, rewrites that key on both shared Keyboard objects, and shows
 * the dialog. Key presses go through onKeyboardActionListener to the current InputView, and
 * dismissing the dialog resets the current page's state.
 */
package com.daltaria.uilibrary.keyboard;

import android.content.Context;
import android.content.DialogInterface;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.daltaria.commonlibrary.utils.UIHandler;
import com.daltaria.uilibrary.R;
import com.daltaria.uilibrary.dialog.DialogViewHolder;
import com.daltaria.uilibrary.dialog.XXDialog;
import com.daltaria.uilibrary.input.InputView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EnglishKeyBoardDialog {
    /**
     * Labels for the action key; setAnswerState picks one of the three from the current state's
     * hasNextSpace and hasNextProblem flags.
     */
    private static final String NEXT_DONE = "完成";
    private static final String NEXT_PROBLEM = "下一题";
    private static final String NEXT_SPACE = "下一空";
    private static final String TAG = "EnglishKeyBoardDialog";
    /**
     * Set from onPageSelected; it stays -1 until a page has been selected.
     */
    public int currentPosition;
    /**
     * Single shared instance, created by getInstance and cleared by onReleaseDialog.
     */
    private static EnglishKeyBoardDialog INSTANCE;
    /**
     * Both keyboards are shared by every registered InputView, so key labels and codes changed for
     * one page stay changed until something resets them.
     */
    private Keyboard englishLetter;
    private Keyboard simbolKeyBoard;
    private XXDialog keyBoardDialog;
    private EnglishKeyboardView englishKeyboardView;
    private ViewPager viewPager;
    private OnKeyboardStateChangeListener onKeyboardStateChangeListener;
    /**
     * Insertion-ordered map from each registered view to its per-page state; page lookups scan it
     * in that order and take the first matching mPosition.
     */
    private Map<InputView, KeyBoardState> keyBoardStateMap;

    private EnglishKeyBoardDialog(Context context) {
        keyBoardStateMap = new LinkedHashMap<>();
        currentPosition = -1;
        initKeyBoard(context);
    }

    /**
     * Uses double-checked locking. The Context from the first call builds the keyboards and the
     * dialog, and later calls ignore their argument until onReleaseDialog clears the instance.
     */
    public static EnglishKeyBoardDialog getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (EnglishKeyBoardDialog.class) {
                if (INSTANCE == null) {
                    INSTANCE = new EnglishKeyBoardDialog(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Registers the view for pager page position with a fresh state whose flags all start false.
     * Its click hooks open or update the keyboard only when the current page has a registered
     * view, and registering the same view again replaces its state.
     */
    public EnglishKeyBoardDialog setupWithInputView(InputView inputView, int position) {
        inputView.setOnInputClickListener(new InputView.OnInputClickListener() {
            @Override
            public void inputTextState(boolean isEmpty) {

            }

            @Override
            public void onClickInput() {
                Log.i(TAG, "😄题目总数===" + keyBoardStateMap.size());
                Log.i(TAG, "当前vp的位置:===" + viewPager.getCurrentItem());
                if (!judgeIsContainsPosition()) return;//如果不包含该位置，直接不处理
                show();

            }

            @Override
            public void getPosition(int position) {
                Log.i(TAG, "😋当前填空题第" + position + "空");
                if (!judgeIsContainsPosition()) return;//如果不包含该位置，直接不处理
                // Picks the action key. With three blanks, position 2 is the last one: on the last
                // of five pages (item 4) the key becomes done, and on earlier pages it becomes
                // next-problem. Positions 0 and 1 give next-blank.
                if (getCurrentInputView().getAnswerList().size() - 1 == position) {//说明是本题的最后一个空
                    if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1) {//说明已经是最后
                        setProblemState(false, false).changeBothNextKey();
                    } else {
                        setProblemState(false, true).changeBothNextKey();
                    }
                } else {
                    setProblemState(true, false).changeBothNextKey();
                }
            }
        });
        KeyBoardState keyBoardState = new KeyBoardState();
        keyBoardState.mPosition = position;
        Log.i(TAG, "😄keyBoardStateMap初始化===" + inputView.toString() + ":" + keyBoardState);
        keyBoardStateMap.put(inputView, keyBoardState);
        return this;
    }

    /**
     * The pager's adapter must be a FragmentPagerAdapter, or the cast throws.
     */
    public int getToalSize() {
        return ((FragmentPagerAdapter) viewPager.getAdapter()).getCount();
    }

    /**
     * Must be called before any view is tapped, since every state lookup reads this pager's
     * current item.
     */
    public EnglishKeyBoardDialog setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return this;
    }


    private void initKeyBoard(Context context) {
        englishLetter = new Keyboard(context, R.xml.letter_english);
        simbolKeyBoard = new Keyboard(context, R.xml.symbol_english);
        // The dialog is built once. convert wires the keyboard view to onKeyboardActionListener,
        // and dismissing restores the default state of the current page when that page is
        // registered.
        keyBoardDialog = new XXDialog(context, R.layout.layout_english_keyboard_popup) {
            @Override
            public void convert(DialogViewHolder holder) {
                englishKeyboardView = (EnglishKeyboardView) holder.getView(R.id.view_keyboard);
                englishKeyboardView.setOnKeyboardActionListener(onKeyboardActionListener);
            }
        }.backgroundLight(0d).fullWidth().fromBottom().setCancelAble(true).setCanceledOnTouchOutside(true)
                .setDialogDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        Log.i(TAG, "===onDismiss===");
                        if (!judgeIsContainsPosition()) return;//如果不包含该位置，直接不处理
                        resetState();
                    }
                });
    }

    private void show() {
        changeBothNextKey();
        keyBoardDialog.showDialog();
    }

    //===================================================键盘逻辑处理===============================================

    /**
     * 重置状态到切换vp之前的状态。即是点击了完成情况
     */
    public void resetState() {
        Log.i(TAG, "===resetState===");
        // Restores the default state: next-blank, letter layout and lowercase. Lowercasing matters
        // because the letter keys are shared, so capitals would otherwise carry over to other
        // pages.
        setProblemState(true, false);
        getCurrentKeyBoardState().changeLetter = false;
        if (getCurrentKeyBoardState().isCapital) {
            changeCapital(false);
        }
    }

    private EnglishKeyBoardDialog setProblemState(boolean hasNextSpace, boolean hasNextProblem) {
        getCurrentKeyBoardState().hasNextSpace = hasNextSpace;
        getCurrentKeyBoardState().hasNextProblem = hasNextProblem;
        return this;
    }

    /**
     * Chooses the layout by the current page's changeLetter flag; true means symbols.
     */
    private Keyboard getCurrentKeyBoard() {
        return getCurrentKeyBoardState().changeLetter ? simbolKeyBoard : englishLetter;
    }

    /**
     * The lookup and its log line need a registered state for the current page, which is why
     * callers check judgeIsContainsPosition first.
     */
    private KeyBoardState getCurrentKeyBoardState() {
        KeyBoardState keyBoardStateByPosition = getKeyBoardStateByPosition(viewPager.getCurrentItem());
        Log.i(TAG, "😝getCurrentKeyBoardState===" + keyBoardStateByPosition.toString());
        return keyBoardStateByPosition;
    }

    /**
     * Reverse lookup that returns the view whose state object is identical to the current page's
     * state, or null when none matches.
     */
    private InputView getCurrentInputView() {
        Set<Map.Entry<InputView, KeyBoardState>> entries = keyBoardStateMap.entrySet();
        for (Map.Entry<InputView, KeyBoardState> entry : entries) {
            if (entry.getValue() == getCurrentKeyBoardState()) {
                Log.i(TAG, "😄getCurrentInputView===" + entry.getKey().toString());
                return entry.getKey();
            }
        }
        return null;
    }

    public Map<InputView, KeyBoardState> getKeyBoardStateMap() {
        return keyBoardStateMap;
    }

    /**
     * True when any registered state's mPosition equals the current pager item; the loop scans the
     * whole map.
     */
    private boolean judgeIsContainsPosition() {
        boolean b = false;
        Set<Map.Entry<InputView, KeyBoardState>> entries = keyBoardStateMap.entrySet();
        for (Map.Entry<InputView, KeyBoardState> entry : entries) {
            if (entry.getValue().mPosition == viewPager.getCurrentItem()) {
                b = true;
            }
        }
        return b;
    }

    /**
     * Returns the first state, in insertion order, with a matching mPosition, or null.
     */
    private KeyBoardState getKeyBoardStateByPosition(int position) {
        Set<Map.Entry<InputView, KeyBoardState>> entries = keyBoardStateMap.entrySet();
        for (Map.Entry<InputView, KeyBoardState> entry : entries) {
            if (entry.getValue().mPosition == position) {
                KeyBoardState value = entry.getValue();
                Log.i(TAG, "😝getCurrentKeyBoardState===" + value.toString());
                return value;
            }
        }
        return null;
    }

    public EnglishKeyBoardDialog setOnKeyboardStateChangeListener(OnKeyboardStateChangeListener onKeyboardStateChangeListener) {
        this.onKeyboardStateChangeListener = onKeyboardStateChangeListener;
        return this;
    }

    /**
     * 改变键盘／符号区 的 下一题，完成状态
     */
    private void changeBothNextKey() {
        // Both keyboards get the same action key, so switching layouts keeps it consistent; the
        // view is then given the layout the current state selects.
        setAnswerState(englishLetter);
        setAnswerState(simbolKeyBoard);
        englishKeyboardView.setKeyboard(getCurrentKeyBoard());
    }

    private void setAnswerState(Keyboard keyBoard) {
        List<Keyboard.Key> keyList = keyBoard.getKeys();
        for (Keyboard.Key key : keyList) {
            // Matches the key by any of its three codes because earlier calls may have rewritten
            // it to any of them. The code changes in place along with the label, so onKey
            // dispatches the new action.
            if (key.codes[0] == EnglishKeyboardView.KEYCODE_SHIFT_NEXT_SPACE
                    || key.codes[0] == EnglishKeyboardView.KEYCODE_SHIFT_NEXT_PROBLEM
                    || key.codes[0] == Keyboard.KEYCODE_DONE) {//是下一空，下一题，完成状态
                if (getCurrentKeyBoardState().hasNextSpace) {
                    key.codes[0] = EnglishKeyboardView.KEYCODE_SHIFT_NEXT_SPACE;
                    key.label = NEXT_SPACE;
                } else if (getCurrentKeyBoardState().hasNextProblem) {
                    key.codes[0] = EnglishKeyboardView.KEYCODE_SHIFT_NEXT_PROBLEM;
                    key.label = NEXT_PROBLEM;
                } else {
                    key.codes[0] = Keyboard.KEYCODE_DONE;
                    key.label = NEXT_DONE;
                }
            }
        }
    }

    /**
     * Flips the letter keys on the shared letter keyboard and swaps the shift key's code, so
     * onDraw shows the matching shift background.
     */
    private void changeCapital(boolean isCapital) {
        List<Keyboard.Key> keyList = englishLetter.getKeys();
        for (Keyboard.Key key : keyList) {
            if (key.label != null && "abcdefghijklmnopqrstuvwxyz".contains(key.label.toString().toLowerCase())) {
                if (isCapital) {
                    Log.i(TAG, "changeCapital===toUpperCase");
                    key.label = key.label.toString().toUpperCase();
                    // ASCII upper and lower case differ by 32, so 'a' (97) becomes 'A' (65), and
                    // the else branch turns it back.
                    key.codes[0] = key.codes[0] - 32;
                } else {
                    Log.i(TAG, "changeCapital===toLowerCase");
                    key.label = key.label.toString().toLowerCase();
                    key.codes[0] = key.codes[0] + 32;
                }
            }
            // The shift key's code marks the mode: KEYCODE_SHIFT while lowercase,
            // KEYCODE_SHIFT_SMALL while capital. Both codes reach changeCapital in onKey.
            if (key.codes[0] == Keyboard.KEYCODE_SHIFT && isCapital) {
                key.codes[0] = EnglishKeyboardView.KEYCODE_SHIFT_SMALL;
            } else if (key.codes[0] == EnglishKeyboardView.KEYCODE_SHIFT_SMALL && !isCapital) {
                key.codes[0] = Keyboard.KEYCODE_SHIFT;
            }
        }
        getCurrentKeyBoardState().isCapital = isCapital;
    }

    private void changeKeyBoard(boolean isChangeLetter) {
        // Records the layout on the current page's state, so getCurrentKeyBoard and resetState
        // agree with what is shown.
        getCurrentKeyBoardState().changeLetter = isChangeLetter;
        if (isChangeLetter) {
            englishKeyboardView.setKeyboard(simbolKeyBoard);
        } else {
            englishKeyboardView.setKeyboard(englishLetter);
        }
    }


    private KeyboardView.OnKeyboardActionListener onKeyboardActionListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onPress(int i) {

        }

        @Override
        public void onRelease(int i) {

        }

        @Override
        public void onKey(int i, int[] ints) {
            String code;
            // Dispatches on the key code. For next-problem, the current page's state is reset
            // before the pager advances, because every state lookup uses the current item and
            // would otherwise reach the next page's state.
            if (i == Keyboard.KEYCODE_DELETE) {
                getCurrentInputView().delText();
                Log.i(TAG, "删除：" + getCurrentInputView().toString());
            } else if (i == Keyboard.KEYCODE_MODE_CHANGE) {
                changeKeyBoard(!getCurrentKeyBoardState().changeLetter);
            } else if (i == Keyboard.KEYCODE_SHIFT || i == EnglishKeyboardView.KEYCODE_SHIFT_SMALL) {
                changeCapital(!getCurrentKeyBoardState().isCapital);
                // Setting the letter keyboard again redraws the changed labels, and it also leaves
                // the symbol layout if that was showing.
                englishKeyboardView.setKeyboard(englishLetter);
            } else if (i == EnglishKeyboardView.KEYCODE_SHIFT_NEXT_SPACE) {
                // Moves input to the next blank within the same view.
                getCurrentInputView().next();
                Log.i(TAG, NEXT_SPACE);
            } else if (i == EnglishKeyboardView.KEYCODE_SHIFT_NEXT_PROBLEM) {
                //1.重置状态
                resetState();
                //2.dismiss窗口
                keyBoardDialog.dismiss();
                //3.切换viewpager位置
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                Log.i(TAG, NEXT_PROBLEM);
            } else if (i == Keyboard.KEYCODE_DONE) {//完成
                // Done hides the keyboard and then notifies the listener, if one is set.
                keyBoardDialog.dismiss();
                if (onKeyboardStateChangeListener != null) {
                    onKeyboardStateChangeListener.complete();
                }
                Log.i(TAG, NEXT_DONE);
            } else {
                // Any other code is taken as a character, so 97 adds "a" and 32 adds a space.
                code = Character.toString((char) i);
                getCurrentInputView().addText(code);
                Log.i(TAG, getCurrentInputView().toString() + ":" + code);
            }

        }

        @Override
        public void onText(CharSequence charSequence) {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void swipeUp() {

        }
    };

    /**
     * Per-view flags: hasNextSpace and hasNextProblem choose the action key, isCapital and
     * changeLetter set the letter case and the layout, and mPosition is the pager page the view
     * belongs to.
     */
    public class KeyBoardState {
        public boolean hasNextSpace;
        public boolean hasNextProblem;
        public boolean isCapital;
        public boolean changeLetter;
        public int mPosition;
    }

    /**
     * Notified when the done key is pressed.
     */
    public interface OnKeyboardStateChangeListener {
        void complete();
    }

    /**
     * Clears the shared instance and every registration, so the next getInstance builds a new
     * dialog.
     */
    public void onReleaseDialog() {
        if (INSTANCE != null) {
            INSTANCE = null;
            keyBoardStateMap.clear();
        }
    }

    /**
     * Opens the keyboard for the current page's view if it is hidden, by asking that view to raise
     * its input event after 150 ms. The position is checked again when the delay ends, since the
     * page may have changed.
     */
    public void showIfHide() {
        if (!judgeIsContainsPosition()) return;//如果不包含该位置，直接不处理
        if (!keyBoardDialog.isShowing() && getCurrentInputView() != null) {//如果当前输入框没有处于点击状态，则手动改变状态,显示否则不处理
            UIHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!judgeIsContainsPosition()) return;//如果不包含该位置，直接不处理
                    getCurrentInputView().requestInputEvent();
                }
            }, 150);
        }
    }
}
