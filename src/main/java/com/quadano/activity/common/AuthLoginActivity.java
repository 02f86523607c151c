/*
 * Checks login state once when the screen is created and reports the result only as a long toast.
 */
package com.quadano.activity.common;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.quadano.service.LawyerService;

/**
 * On creation, shows a long toast saying whether LawyerService.checkLogin reports the lawyer
 * as logged in.
 */
public class AuthLoginActivity extends Activity
{
    /**
     * Framework code creates activities through a public no-argument constructor like this one.
     */
    public AuthLoginActivity()
    {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        LawyerService lawyerService = new LawyerService(getApplicationContext());

        // Both the service and the toasts use the application context rather than the activity.
        if (lawyerService.checkLogin())
        {
            Toast.makeText(getApplicationContext(), "恭喜，已经登录了。。。", Toast.LENGTH_LONG).show();
        }
        else
        {
            Toast.makeText(getApplicationContext(), "还没有登录。。。。", Toast.LENGTH_LONG).show();
        }
    }
}
