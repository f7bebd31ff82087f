/*
 * Scans HTML for "[space]" tags and turns their positions into an ordered plan of text pieces and
 * grid pieces. `findIndex` recursively collects the tag offsets. `dealViewIndex` maps them to
 * 1-based slot numbers, each tagged `TYPE_TEXT` or `TYPE_RV`, in a `TreeMap`. `setTvContent` runs
 * this plan and swallows any exception.
 */
package com.daltaria.uilibrary.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.daltaria.uilibrary.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SelectWordView extends RelativeLayout {


    LinearLayout llContains;
    Context context;
    private String INPUT_TAG = "[space]";

    public SelectWordView(Context context) {
        this(context, null);
    }


    public SelectWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_custom_select_word_2, this);
        llContains = view.findViewById(R.id.ll_contains);
    }

    String text = "<p>1+2=<br/><br/>[space]<br/>  <img class=\"wscnph\" src=\"http://images.example/sample/picture.jpg\" data-mce-src=\"http://images.example/sample/picture.jpg\"></p>";

    private List<Integer> findIndex(String content, List<Integer> index, int base) {

        // Each call finds the first tag in what is left and records its offset plus `base`, the
        // characters already skipped. It then recurses past the tag. For "ab[space]c[space]" it
        // records 2, then `base` becomes 9 and the tag at 1 in "c[space]" is recorded as 10.
        if (!content.contains(INPUT_TAG)) {
            return index;
        } else {
            int indexOf = content.indexOf(INPUT_TAG);
            index.add(indexOf + base);
            base += indexOf + INPUT_TAG.length();
            return findIndex(content.substring((indexOf + INPUT_TAG.length())), index, base);
        }
    }

    final String TYPE_TEXT = "text";
    final String TYPE_RV = "rv";

    private Map<Integer, String> dealViewIndex(String text) {
        Map<Integer, String> contains = new TreeMap<>();

        // With no tag the list is empty and get(0) throws; setTvContent catches it. The map is
        // keyed by position, so it holds each view's type in layout order.
        List<Integer> indexList = findIndex(text, new ArrayList<Integer>(), 0);

        // 先添加第一个和第二个
        if (indexList.get(0) != 0) {
            // A first tag after offset 0 means text comes before the first grid; at offset 0 the
            // grid comes first.
            contains.put(1, TYPE_TEXT);
            contains.put(2, TYPE_RV);
        } else {
            contains.put(1, TYPE_RV);
            contains.put(2, TYPE_TEXT);
        }

        if (indexList.size() > 1) { // 有更多的
            // Tag i gets slots 2i+1 and 2i+2, e.g. i=1 gives slots 3 and 4. The last tag has no
            // following tag, so it adds no slots here.
            for (int i = 1; i < indexList.size(); ) {

                if (i + 1 < indexList.size()) {
                    // Takes the characters between the end of tag i and the start of tag i+1. If
                    // there are none, two grid slots are recorded back to back.
                    if (text.substring(indexList.get(i) + INPUT_TAG.length(), indexList.get(i + 1)).length() != 0) {
                        contains.put(i * 2 + 1, TYPE_RV);
                        contains.put(i * 2 + 2, TYPE_TEXT);
                    } else {
                        contains.put(i * 2 + 1, TYPE_RV);
                        contains.put(i * 2 + 2, TYPE_RV);
                    }
                }
                i++;
            }
        }


        return contains;
    }

    public void setTvContent(String text) {
        try {
            // The returned map is not kept here.
            dealViewIndex(text);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
