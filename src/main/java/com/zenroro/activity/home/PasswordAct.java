/*
 * Runs a change-password screen that reads the old password and the new password twice from
 * TextInputLayouts. On the button it marks empty or mismatched fields with error text, and only
 * when every check passes does it hand the three values to UserService.changePassword.
 */
package com.zenroro.activity.home;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenroro.R;
import com.zenroro.activity.base.BaseAct;
import com.zenroro.interfaces.UserService;

public class PasswordAct extends BaseAct {
    @Bind(R.id.oldpassword)
    TextInputLayout oldpassword;
    @Bind(R.id.newpassword1)
    TextInputLayout newpassword1;
    @Bind(R.id.newpassword2)
    TextInputLayout newpassword2;
    @Bind(R.id.button6)
    Button button6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        ButterKnife.bind(this);
        // The toolbar title is set after binding; "修改密码" means change password.
        initToolbar("修改密码");

    }

    @OnClick(R.id.button6)
    public void onClick() {
        String old = oldpassword.getEditText().getText().toString();
        String new1 = newpassword1.getEditText().getText().toString();
        String new2 = newpassword2.getEditText().getText().toString();
        // The errors are set independently so every problem shows at once, and no error is cleared
        // here.
        if (old.length() < 1) oldpassword.setError("请输入原来的密码");
        if (new1.length() < 1) newpassword1.setError("请输入新的密码");
        if (new2.length() < 1) newpassword2.setError("请输入新的密码");
        if (!new2.equals(new1)) {
            newpassword1.setError("密码不一致");
            newpassword2.setError("密码不一致");
        }
        // An empty new2 is caught by the equality test: old "a", new1 "b", new2 "" are unequal, so
        // it returns before the request.
        if (old.length() < 1 || new1.length() < 1 || !new2.equals(new1)) return;

        // Both new values are sent even though they are equal by this point.
        UserService.changePassword(getBaseContext(),old,new1,new2);
    }
}
