/*
 * Shows a swipeable month calendar for sign-ins: a ViewFlipper holding two identical grids, each a
 * weekday header over six rows of seven day cells. setCalendarDate fills the grid that
 * currentCalendar points at from calendarday, padding with the tail of the previous month and the
 * head of the next. It records each cell's date as a "yyyy-MM-dd" string in dates. Marks and
 * per-day backgrounds live in maps keyed by those strings, and nearly every method that changes
 * them redraws the grid. A horizontal fling calls nextMonth or lastMonth, which switch
 * currentCalendar to the hidden grid, fill it and flip to it; tapping a cell reports its row,
 * column and parsed date.
 */
package com.daltaria.uilibrary.Sign;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.daltaria.uilibrary.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 签到日历
 */
//CalendarView 日历布局
public class SignCalendar extends ViewFlipper implements GestureDetector.OnGestureListener {

    public static final int COLOR_BG_WEEK_TITLE = Color.parseColor("#ffffff");         // 周日期背景
    public static final int COLOR_TX_WEEK_TITLE = Color.parseColor("#000000");         // 周日期字体颜色
    public static final int BEFORE_TODAY_BACKGROUND = Color.parseColor("#000000");
    public static final int COLOR_TX_THIS_MONTH_DAY = Color.parseColor("#000000");     // 本月字体颜色
    public static final int COLOR_TX_OTHER_MONTH_DAY = Color.parseColor("#ff999999");  // 其他月字体颜色
    public static final int COLOR_TX_THIS_DAY = Color.parseColor("#CD2836");           // 当前天字体颜色
    public static final int COLOR_BG_THIS_DAY = Color.parseColor("#ffcccccc");         // 当前天背景颜色
    public static final int COLOR_BG_CALENDAR = Color.parseColor("#ffffff");           // 日历的背景色

    /**
     * Six rows of seven give 42 cells, enough for the worst case of six leading days from the
     * previous month plus 31 days.
     */
    private int ROWS_TOTAL = 6;             // 共显示行数
    private int COLS_TOTAL = 7;             // 共显示列数
    /**
     * Shared by both grids, it holds the dates of the grid last filled, which is the one
     * currentCalendar names. Cell clicks and setMarker read it by row and column.
     */
    private String dates[][] = new String[ROWS_TOTAL][COLS_TOTAL];  //日历显示的日期数据
    /**
     * Starts on Sunday to match Date.getDay, which returns 0 for Sunday.
     */
    private String weekday[] = {"日", "一", "二", "三", "四", "五", "六"};

    //两个LinearLayout对象用于相邻月份的切换
    private LinearLayout firstCalendar, secondCalendar;     //日历的第一个月份和第二个月份
    /**
     * The grid that setCalendarDate writes into and getDateView reads from. During a flip it
     * already names the incoming grid.
     */
    private LinearLayout currentCalendar;
    /**
     * calendarMonth is 0-based; calendarYear is the full year.
     */
    private int calendarMonth, calendarYear;                //当前月份年份
    /**
     * First day of the shown month; as a java.util.Date its getYear counts from 1900 and getMonth
     * from 0.
     */
    private Date calendarday;                               //当前月
    private Date thisday = new Date();                      //当前天

    private GestureDetector gd;         //手势
    private Animation push_left_in;     //左进动画
    private Animation push_left_out;    //左出动画
    private Animation push_right_in;    //右进动画
    private Animation push_right_out;   //右出动画

    private OnCalendarClickListener onCalendarClickListener;                        //日历点击选择事件
    private OnCalendarDateChangedListener onCalendarDateChangedListener;            //日历月份切换事件

    /**
     * The presence of a key decides whether setMarker gives a day cell a badge.
     */
    private Map<String, Integer> marksMap = new HashMap<String, Integer>();             //标记
    /**
     * Values are applied with setBackgroundResource, so they are used as drawable resource ids.
     */
    private Map<String, Integer> dayBgColorMap = new HashMap<String, Integer>();        //每天背景颜色

    /**
     * Pixel size of the common_dip10 dimension; today's text is sized 3×tb square and mark badges
     * 2×tb.
     */
    private float tb;

    public SignCalendar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public SignCalendar(Context context) {
        super(context);
        init();
    }


    private void init() {
        this.setBackgroundColor(COLOR_BG_CALENDAR);

        // This view is its own gesture listener, and onFling is the only callback here that acts
        // on a gesture.
        gd = new GestureDetector(getContext(), this);

        // 动画
        push_left_in = AnimationUtils.loadAnimation(getContext(),
                R.anim.push_left_in);
        push_left_out = AnimationUtils.loadAnimation(getContext(),
                R.anim.push_left_out);
        push_right_in = AnimationUtils.loadAnimation(getContext(),
                R.anim.push_right_in);
        push_right_out = AnimationUtils.loadAnimation(getContext(),
                R.anim.push_right_out);

        //线性布局用于存放日历月份，即需要显示的控件，可以动态添加
        firstCalendar = new LinearLayout(getContext());
        firstCalendar.setOrientation(LinearLayout.VERTICAL);
        firstCalendar.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

        secondCalendar = new LinearLayout(getContext());
        secondCalendar.setOrientation(LinearLayout.VERTICAL);
        secondCalendar.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

        //填充ViewFlipper，添加两个月一个为currentCalendar，一个为下一个月或者上一个月的LinearLayout，两个线性布局来回切换
        currentCalendar = firstCalendar;
        addView(firstCalendar);         //ViewGroup的addView方法
        addView(secondCalendar);

        //绘制表格，（ViewGroup的addView方法）
        drawFrame(firstCalendar);
        drawFrame(secondCalendar);
        // Date.getYear counts from 1900, hence the offset; the month stays 0-based.
        this.calendarYear = thisday.getYear() + 1900;
        this.calendarMonth = thisday.getMonth();
        this.calendarday = new Date(calendarYear - 1900, calendarMonth, 1);
        setCalendarDate();
    }

    //绘制日历布局
    private void drawFrame(LinearLayout calendar) {
        // Child 0 of a grid is the weekday header with weight 0.5 and child 1 the date area with
        // weight 7; getDateView depends on this order. Each cell is a RelativeLayout whose first
        // child becomes the day text and whose second is an optional mark badge.
        LinearLayout topLayout;
        LinearLayout oneLayout;
        LinearLayout.LayoutParams lParams;
        TextView textView;

        topLayout = new LinearLayout(getContext());
        topLayout.setBackgroundColor(COLOR_BG_WEEK_TITLE);
        topLayout.setOrientation(LinearLayout.HORIZONTAL);
        lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
        tb = getResources().getDimension(R.dimen.common_dip10);
        topLayout.setLayoutParams(lParams);
        calendar.addView(topLayout);                //LinearLayout的addView(View)方法

        //日历的表头
        for (int i = 0; i < COLS_TOTAL; i++) {      // 表头信息
            textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);        //setGravity(int)
            textView.setPadding(0, 10, 0, 10);
            textView.setText(weekday[i]);
            textView.setTextColor(Color.BLACK);
            textView.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT, 1));
            topLayout.addView(textView);
        }

        //日期区域布局
        oneLayout = new LinearLayout(getContext());
        oneLayout.setOrientation(LinearLayout.VERTICAL);
        oneLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 7f));
        calendar.addView(oneLayout);                //addView(View)方法

        //六层布局
        for (int i = 0; i < ROWS_TOTAL; i++) {
            LinearLayout aLayout = new LinearLayout(getContext());
            aLayout.setOrientation(LinearLayout.HORIZONTAL);
            lParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 0, 1f);
            aLayout.setLayoutParams(lParams);
            oneLayout.addView(aLayout);

            for (int j = 0; j < COLS_TOTAL; j++) {
                RelativeLayout rLayout = new RelativeLayout(getContext());
                rLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
                rLayout.setClickable(false);
                aLayout.addView(rLayout);
                // Setting a click listener makes the cell clickable again despite the
                // setClickable(false) above.
                rLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Row and column come from the cell's index in its row and the row's index
                        // in the date area, and then pick the date string.
                        ViewGroup vg1 = (ViewGroup) v.getParent();
                        int position_row = 0;
                        int position_col = 0;
                        for (int i = 0; i < vg1.getChildCount(); i++) {
                            if (v.equals(vg1.getChildAt(i))) {
                                position_col = i;
                                break;
                            }
                        }

                        ViewGroup vg2 = (ViewGroup) vg1.getParent();
                        for (int i = 0; i < vg2.getChildCount(); i++) {
                            if (vg1.equals(vg2.getChildAt(i))) {
                                position_row = i;
                                break;
                            }
                        }
                        if (onCalendarClickListener != null) {
                            java.util.Date date;
                            try {
                                // The string always comes from format, so it parses with this
                                // pattern. The listener gets a 1-based month because
                                // Calendar.MONTH is 0-based.
                                date = new SimpleDateFormat("yyyy-MM-dd").parse(dates[position_row][position_col]);
                                Calendar c = Calendar.getInstance();
                                c.setTime(date);
                                onCalendarClickListener.onCalendarClick(position_row, position_col, dates[position_row][position_col], c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });
            }
        }
    }

    /**
     * Fills all 42 cells of currentCalendar and the dates array. Example: a month starting on
     * Wednesday (getDay 3) after a 31-day month puts 29, 30, 31 in row 0, columns 0 to 2. A 31-day
     * month then fills cells 3 to 33, leaving eight cells for days 1 to 8 of the next month.
     */
    private void setCalendarDate() {
        int calendarDay = calendarday.getDay();             //获取日期对应是星期几，返回值0-6;
        // getDateNum takes the year offset by 1900, as getYear returns it.
        int monthOneDay = getDateNum(this.calendarday.getYear(), this.calendarday.getMonth());          //某个月最大天数
        int dayNumber = 1;
        int nextMonthDayNumber = 1;

        for (int i = 0; i < ROWS_TOTAL; i++) {
            for (int j = 0; j < COLS_TOTAL; j++) {
                // When the month does not start on Sunday, cell (0,0) fills the whole leading
                // stretch of previous-month days at once.
                if (i == 0 && j == 0 && calendarDay != 0) {             //上个月天数显示
                    final int year;
                    final int month;
                    // January's previous month is December of the year before.
                    if (this.calendarday.getMonth() == 0) {
                        year = this.calendarday.getYear() - 1;
                        month = 11;
                    } else {
                        year = this.calendarday.getYear();
                        month = this.calendarday.getMonth() - 1;
                    }
                    // First previous-month day shown, chosen so that the run ends on that month's
                    // last day.
                    int dNumber = getDateNum(year, month) - calendarDay + 1;
                    for (int k = 0; k < calendarDay; k++) {
                        final int clcikDay = dNumber + k;
                        RelativeLayout rLayout = getDateView(0, k);
                        rLayout.setGravity(Gravity.TOP);
                        TextView myTxt;
                        // 获取内部视图
                        if (rLayout.getChildCount() > 0) {
                            // Cells are reused between renders. Child 0 is the day text, and
                            // resetDayText undoes the smaller size and text given to today's cell.
                            myTxt = (TextView) rLayout.getChildAt(0);
                            resetDayText(myTxt);
                        } else {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                            myTxt = new TextView(getContext());
                            myTxt.setLayoutParams(params);
                            myTxt.setGravity(Gravity.CENTER);
                            rLayout.addView(myTxt);
                        }
                        myTxt.setText(Integer.toString(clcikDay));
                        myTxt.setTextColor(COLOR_TX_OTHER_MONTH_DAY);
                        // Date's constructor takes the 1900-based year and 0-based month, which
                        // year and month already are.
                        dates[0][k] = format(new Date(year, month, clcikDay));
                        Integer bgColor = this.dayBgColorMap.get(dates[0][k]);
                        if (bgColor != null) {
                            myTxt.setBackgroundResource(bgColor);
                        } else {
                            myTxt.setBackgroundColor(Color.TRANSPARENT);
                        }
                        setMarker(rLayout, 0, k);
                    }
                    // Set so that the loop's j++ resumes at the first column of the current month.
                    j = calendarDay - 1;        //跳过已填充的上月日期格子
                } else {        // 本月的天数
                    RelativeLayout rLayout = getDateView(i, j);
                    rLayout.setGravity(Gravity.TOP);
                    TextView myTxt;
                    if (rLayout.getChildCount() > 0) {
                        myTxt = (TextView) rLayout.getChildAt(0);
                        resetDayText(myTxt);
                    } else {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                        myTxt = new TextView(getContext());
                        myTxt.setLayoutParams(params);
                        myTxt.setGravity(Gravity.CENTER);
                        rLayout.addView(myTxt);
                    }
                    // Once past the month's last day, dayNumber stays above monthOneDay and the
                    // remaining cells count up from 1 as next-month days.
                    if (dayNumber <= monthOneDay) {
                        dates[i][j] = format(new Date(this.calendarday.getYear(), this.calendarday.getMonth(), dayNumber));
                        myTxt.setText(Integer.toString(dayNumber));
                        // Today gets a white-text badge 3×tb square centred in the cell. Other
                        // days of today's month use the normal colour, and days of any other month
                        // are greyed.
                        if (thisday.getDate() == dayNumber && thisday.getMonth() == this.calendarday.getMonth() && thisday.getYear() == this.calendarday.getYear()) {          //设置当前天
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (tb * 3), (int) (tb * 3));
                            lp.setMargins(0, 0, 1, 1);
                            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                            myTxt.setBackgroundResource(R.drawable.signed_data);
                            myTxt.setTextSize(12.0f);
                            myTxt.setTextColor(getResources()
                                    .getColor(R.color.white));
                            myTxt.setGravity(Gravity.CENTER);
                            myTxt.setLayoutParams(lp);

                        } else if (thisday.getMonth() == this.calendarday.getMonth() && thisday.getYear() == this.calendarday.getYear()) {   //设置当前月
                            myTxt.setTextColor(COLOR_TX_THIS_MONTH_DAY);
                            myTxt.setBackgroundResource(R.drawable.signed_data2);
                        } else {    // 设置其他月
                            myTxt.setTextColor(COLOR_TX_OTHER_MONTH_DAY);
                            myTxt.setBackgroundResource(R.drawable.signed_data2);
                        }

                        // A per-day background replaces the default one set above.
                        Integer bgColor = this.dayBgColorMap.get(dates[i][j]);
                        if (bgColor != null) {
                            myTxt.setBackgroundResource(bgColor);
                        }
                        setMarker(rLayout, i, j);
                        dayNumber++;
                    } else {
                        //下个月天数显示
                        if (this.calendarday.getMonth() == 11) {
                            // December rolls over into January of the next year.
                            dates[i][j] = format(new Date(this.calendarday.getYear() + 1, 0, nextMonthDayNumber));
                        } else {
                            dates[i][j] = format(new Date(this.calendarday.getYear(), this.calendarday.getMonth() + 1, nextMonthDayNumber));
                        }
                        myTxt.setText(Integer.toString(nextMonthDayNumber));
                        myTxt.setTextColor(COLOR_TX_OTHER_MONTH_DAY);
                        if (this.dayBgColorMap.get(dates[i][j]) == null) {
                            myTxt.setBackgroundColor(Color.TRANSPARENT);
                        } else {
                            myTxt.setBackgroundResource(this.dayBgColorMap.get(dates[i][j]));
                        }
                        setMarker(rLayout, i, j);
                        nextMonthDayNumber++;
                    }
                }
            }
        }
    }

    //显示日历
    public void showCalendar(int year, int month) {
        // month is 1-based here. The current grid is redrawn in place, with no flip and no
        // listener call.
        this.calendarYear = year;
        this.calendarMonth = month - 1;
        this.calendarday = new Date(this.calendarYear - 1900,
                this.calendarMonth, 1);
        setCalendarDate();
    }

    public void showCalendar() {
        Date date = new Date();
        this.calendarYear = date.getYear() + 1900;
        this.calendarMonth = date.getMonth();
        this.calendarday = new Date(this.calendarYear - 1900,
                this.calendarMonth, 1);
        setCalendarDate();
    }

    // 下个月
    public synchronized void nextMonth() {
        // Switch to the hidden grid first, so the visible one stays untouched until showNext flips
        // to the freshly filled one. With two children, showNext and showPrevious both land on the
        // other grid.
        if (currentCalendar == firstCalendar) {
            currentCalendar = secondCalendar;
        } else {
            currentCalendar = firstCalendar;
        }

        setInAnimation(push_left_in);
        setOutAnimation(push_left_out);
        // December moves to January of the following year.
        if (this.calendarMonth == 11) {
            this.calendarYear++;
            this.calendarMonth = 0;
        } else {
            this.calendarMonth++;
        }

        this.calendarday = new Date(this.calendarYear - 1900,
                this.calendarMonth, 1);
        setCalendarDate();
        showNext();
        // The listener receives a 1-based month.
        if (onCalendarDateChangedListener != null)
            onCalendarDateChangedListener.onCalendarDateChanged(
                    this.calendarYear, this.calendarMonth + 1);
    }


    // 上个月
    public synchronized void lastMonth() {
        if (currentCalendar == firstCalendar) {
            currentCalendar = secondCalendar;
        } else {
            currentCalendar = firstCalendar;
        }

        setInAnimation(push_right_in);
        setOutAnimation(push_right_out);
        // January moves back to December of the previous year.
        if (this.calendarMonth == 0) {
            this.calendarYear--;
            this.calendarMonth = 11;
        } else {
            this.calendarMonth--;
        }

        this.calendarday = new Date(this.calendarYear - 1900,
                this.calendarMonth, 1);
        setCalendarDate();
        showPrevious();
        if (onCalendarDateChangedListener != null)
            onCalendarDateChangedListener.onCalendarDateChanged(
                    this.calendarYear, this.calendarMonth + 1);
    }

    /**
     * Read from calendarday, so it is the full year of the shown month.
     */
    public int getCalendarYear() {
        return this.calendarday.getYear() + 1900;
    }

    public int getCalendarMonth() {
        return this.calendarday.getMonth() + 1;
    }

    public void addMark(Date date, int color) {
        String ymd = format(date);
        addMark(ymd, color);
    }

    /**
     * Each single change redraws the whole grid; the bulk methods put all entries first and redraw
     * once.
     */
    public void addMark(String date, int color) {
        marksMap.put(date, color);
        setCalendarDate();
    }

    public void addMarks(Date[] dates, int color) {
        for (int i = 0; i < dates.length; i++) {
            String ymd = format(dates[i]);
            marksMap.put(ymd, color);
        }
        setCalendarDate();
    }

    public void addMarks(List<String> dates, int color) {
        for (int i = 0; i < dates.size(); i++) {
            marksMap.put(dates.get(i), color);
        }
        setCalendarDate();
    }

    public void removeMark(Date date) {
        String ymd = format(date);
        removeMark(ymd);
    }

    public void removeMark(String date) {
        marksMap.remove(date);
        setCalendarDate();
    }

    public void removeAllMarks() {
        marksMap.clear();
        setCalendarDate();
    }

    public void setCalendarDayBgColor(Date date, int color) {
        String ymd = format(date);
        setCalendarDayBgColor(ymd, color);
    }

    public void setCalendarDayBgColor(String date, int color) {
        dayBgColorMap.put(date, color);
        setCalendarDate();
    }

    public void setCalendarDaysBgColor(List<String> dates, int color) {
        for (int i = 0; i < dates.size(); i++) {
            dayBgColorMap.put(dates.get(i), color);
        }
        setCalendarDate();
    }

    public void setCalendarDayBgColor(String dates[], int color) {
        for (int i = 0; i < dates.length; i++) {
            dayBgColorMap.put(dates[i], color);
        }
        setCalendarDate();
    }

    public void removeCalendarDayBgColor(Date date) {
        String ymd = format(date);
        removeCalendarDayBgColor(ymd);
    }

    public void removeCalendarDayBgColor(String date) {
        dayBgColorMap.remove(date);
        setCalendarDate();
    }

    public void removeAllBgColor() {
        dayBgColorMap.clear();
        setCalendarDate();
    }


    public String getDate(int row, int col) {
        return dates[row][col];
    }

    /**
     * Matches exact "yyyy-MM-dd" keys as format builds them.
     */
    public boolean hasMarked(String date) {
        if (marksMap.get(date) != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Does not redraw, so existing marks and backgrounds stay visible until the next render.
     */
    public void clearAll() {
        marksMap.clear();
        dayBgColorMap.clear();
    }

    // 在日历上做标记
    private void setMarker(RelativeLayout rLayout, int row, int col) {
        // A child count of 1 means only the day text; a second child is the mark badge.
        final int tag_
                = rLayout.getChildCount();          //返回子view  的个数
        if (marksMap.get(dates[row][col]) != null) {
            // The badge is added once and afterwards only its text is updated, so redraws don't
            // stack badges.
            if (tag_ < 2) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (tb * 2), (int) (tb * 2));
                lp.setMargins(0, 0, 1, 1);
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                TextView tv = new TextView(getContext());
                tv.setBackgroundResource(R.drawable.signed_data);
                tv.setText(sumTime(dates[row][col].toString()));
                tv.setTextSize(10.0f);
                tv.setTextColor(getResources().getColor(R.color.white));
                tv.setGravity(Gravity.CENTER);
                tv.setLayoutParams(lp);
                rLayout.addView(tv);
            } else {
                ((TextView) rLayout.getChildAt(1)).setText(sumTime(dates[row][col]));
            }
        } else {
            // An unmarked cell loses any badge left from an earlier month or mark.
            if (tag_ > 1) {
                rLayout.removeView(rLayout.getChildAt(1));      // 清除已经有的标识
            }
        }
    }

    /**
     * Returns the day field without a leading zero: "05" becomes "5", "12" stays "12".
     */
    private String sumTime(String s) {
        String[] ss = s.split("-");
        String a = ss[2];
        String b = a.substring(0, 1);
        if (b.equals("0")) {
            a = a.substring(1);
        }

        return a;
    }

    /**
     * Takes a 1900-based year and a 0-based month. clear() leaves the day at 1, so
     * getActualMaximum gives that month's length, 28 or 29 for February depending on leap year.
     */
    private int getDateNum(int year, int month) {

        Calendar aCalendar = Calendar.getInstance();
        aCalendar.clear();

        aCalendar.set(Calendar.YEAR, year + 1900);
        aCalendar.set(Calendar.MONTH, month);
        int day = aCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        return day;
    }

    private void resetDayText(TextView myTxt) {
        myTxt.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A fresh TextView's size gives the default text size in pixels, undoing the 12sp set for
        // today.
        myTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, new TextView(getContext()).getTextSize());
    }

    private RelativeLayout getDateView(int row, int col) {
        // The path is grid, then date area (child 1), then row, then cell.
        return (RelativeLayout) ((LinearLayout) ((LinearLayout) currentCalendar.getChildAt(1)).getChildAt(row)).getChildAt(col);
    }

    private String format(Date date) {
        // Builds the "yyyy-MM-dd" key used by dates, marks and backgrounds.
        return addZero(date.getYear() + 1900, 4) + "-" + addZero(date.getMonth() + 1, 2) + "-" + addZero(date.getDate(), 2);
    }

    /**
     * Left-pads n with zeros for the given width, e.g. 7 with len 2 gives "07".
     */
    private static String addZero(int n, int len) {
        if (len == 2) {
            if (n < 10) {
                return "0" + n;
            }
        } else if (len == 4) {
            if (n < 10) {
                return "000" + n;
            } else if (n < 100 && n > 10) {
                return "00" + n;
            } else if (n < 1000 && n > 100) {
                return "0" + n;
            }
        }

        return n + "";
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees each touch before the cells do. Its listener callbacks here all return
        // false, so the event normally still reaches the cells and taps keep working while flings
        // are detected.
        if (gd != null && gd.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gd.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A fling with more than 20 pixels of leftward travel shows the next month; more than 20
        // rightward shows the previous one.
        if (e1.getX() - e2.getX() > 20) {
            nextMonth();
        } else if (e1.getX() - e2.getX() < -20) {
            lastMonth();
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    public OnCalendarClickListener getOnCalendarClickListener() {
        return onCalendarClickListener;
    }

    public void setOnCalendarClickListener(OnCalendarClickListener onCalendarClickListener) {
        this.onCalendarClickListener = onCalendarClickListener;
    }

    public OnCalendarDateChangedListener getOnCalendarDateChangedListener() {
        return onCalendarDateChangedListener;
    }

    public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener onCalendarDateChangedListener) {
        this.onCalendarDateChangedListener = onCalendarDateChangedListener;
    }

    public interface OnCalendarClickListener {
        public void onCalendarClick(int row, int col, String dateFormat, int year, int month, int day);
    }

    public interface OnCalendarDateChangedListener {
        public void onCalendarDateChanged(int year, int month);
    }

    public Date getThisday() {
        return thisday;
    }

    /**
     * Does not redraw; the new day is highlighted on the next render.
     */
    public void setThisday(Date thisday) {
        this.thisday = thisday;
    }

    public Map<String, Integer> getDayBgColorMap() {
        return dayBgColorMap;
    }

    /**
     * Replaces the map without redrawing. The getter returns this same map, so changes made to it
     * elsewhere show up on the next render.
     */
    public void setDayBgColorMap(Map<String, Integer> dayBgColorMap) {
        this.dayBgColorMap = dayBgColorMap;
    }

}
