/*
 * Base activity whose subclasses supply a ViewBinding type argument in place of a layout.
 * setContentView ignores the id, finds the binding class by reflection, calls its static
 * inflate(LayoutInflater), shows the root view and then runs ARouter injection. Glide requests are
 * paused and resumed with the activity, and touches that reach the activity hide the soft
 * keyboard.
 */
package com.elrovex.base_lib.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType

@SuppressLint("Registered")
abstract class BaseActivity<T : ViewBinding> : FragmentActivity(), View.OnClickListener {
    var context: Context? = null
    lateinit var viewBinding: T
    lateinit var view: View
    override fun setContentView(layoutId: Int) {
        try {
            // Precondition: the concrete activity must extend BaseActivity directly with a
            // concrete binding class, because only the immediate superclass's first type argument
            // is read; otherwise this cast throws a ClassCastException that the catches below do
            // not handle.
            val clazz: Class<T> = (this.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments.get(0) as Class<T>
            val inflate = clazz.getMethod("inflate", LayoutInflater::class.java)
            viewBinding = inflate.invoke(null, layoutInflater) as T
            view = viewBinding.root
            setContentView(view)
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN) //输入法不盖住按钮
        // Injection runs here, not in onCreate, so fields filled by ARouter can be used only after
        // setContentView has been called.
        ARouter.getInstance().inject(this)
    }
    protected abstract fun initViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        context = this
    }

    protected fun getColors(colorId: Int) : Int {
        return resources.getColor(colorId)
    }

    fun toActivity(c: Class<*>) {
        val intent = Intent(this, c)
        startActivity(intent)
    }

    fun toActivity(intent: Intent) {
        startActivity(intent)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onClick(view: View) {
    }

    override fun onResume() {
        super.onResume()
        Glide.with(this).resumeRequests()
    }

    override fun onPause() {
        super.onPause()
        Glide.with(this).pauseRequests()
    }

    override fun onDestroy() {
        context = null
        super.onDestroy()
    }


    fun closeKeyboard() {
        val focusView = currentFocus
        if (focusView != null) {
            val imm: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(focusView.windowToken, 0)
        }

    }

    /**
     * Called only for touches that no view consumed, such as taps on empty space, so tapping
     * outside an input closes the keyboard; the super result is still returned.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (currentFocus != null) {
            closeKeyboard()
        }

        return super.onTouchEvent(event)
    }

}
