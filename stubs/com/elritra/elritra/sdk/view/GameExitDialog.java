// Stand-in of the fusion framework's exit dialog: a plain two-button Dialog.
package com.elritra.elritra.sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GameExitDialog extends Dialog {
    private final Button positive;
    private final Button negative;

    public GameExitDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(context);
        text.setText("确定退出游戏？");
        root.addView(text);
        positive = addButton(root, "退出");
        negative = addButton(root, "取消");
        setContentView(root);
    }

    public void setPositiveOnClickListener(View.OnClickListener l) { positive.setOnClickListener(l); }
    public void setNegativeOnClickListener(View.OnClickListener l) { negative.setOnClickListener(l); }

    private Button addButton(LinearLayout root, String text) {
        Button b = new Button(getContext());
        b.setText(text);
        root.addView(b);
        return b;
    }
}
