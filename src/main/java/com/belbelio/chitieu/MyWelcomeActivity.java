/*
 * Configures the screens of the WelcomeActivity superclass. The overridden a() chains calls on a
 * j.b made from this activity, passing three anonymous d subclasses that return SplashFragment1,
 * SplashFragment2 and SplashFragment3 in that order, each given R.color.colorPrimary through d().
 * The chain ends with a(true) and a().
 */
package com.belbelio.chitieu;

import android.support.v4.app.Fragment;

import bth.studio.moneylover.R;

import com.stephentuso.welcome.WelcomeActivity;
import com.stephentuso.welcome.d;
import com.stephentuso.welcome.j;

import unnamed.SplashFragment1;
import unnamed.SplashFragment2;
import unnamed.SplashFragment3;

public class MyWelcomeActivity extends WelcomeActivity {
    @Override
    protected j a() {
        return new j.b(MyWelcomeActivity.this)
                .a(new d() {
                    @Override
                    protected Fragment a() {
                        return new SplashFragment1();
                    }
                }.d(R.color.colorPrimary))
                .a(new d() {
                    @Override
                    protected Fragment a() {
                        return new SplashFragment2();
                    }
                }.d(R.color.colorPrimary))
                .a(new d() {
                    @Override
                    protected Fragment a() {
                        return new SplashFragment3();
                    }
                }.d(R.color.colorPrimary))
                .a(true)
                .a();
    }
}
