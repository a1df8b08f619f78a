/*
 * Base activity that pairs a ViewBinding with a view model, both taken from its type arguments by
 * reflection. setContentView ignores the id, inflates and shows the binding, runs ARouter
 * injection, gets the view model from a ViewModelProvider and registers it as a lifecycle
 * observer. This order matters, because viewModel must be set before it is observed. Glide
 * requests follow the activity's resume and pause, and touches that reach the activity hide the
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
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import java.lang.reflect.ParameterizedType

/**
 * Activity基类
 */
@SuppressLint("Registered")
abstract class MVBaseActivity<T : ViewBinding, VM : BaseViewModel> : FragmentActivity(),
    View.OnClickListener {
    var context: Context? = null
    lateinit var viewBinding: T
    lateinit var viewModel: VM
    /**
     * layoutId is ignored; the binding comes from the first type argument of the first
     * parameterized superclass (as for the view model), and any exception is silently swallowed.
     */
    override fun setContentView(layoutId: Int) {
        try {
            var aClass: Class<*> = this.javaClass
            while (aClass.genericSuperclass !is ParameterizedType) aClass = aClass.superclass
            val bindingClass: Class<T> =
                (aClass.genericSuperclass as ParameterizedType).actualTypeArguments.get(0) as Class<T>
            val inflate = bindingClass.getMethod("inflate", LayoutInflater::class.java)
            viewBinding = inflate.invoke(null, layoutInflater) as T
            setContentView(viewBinding.root)
        } catch (e: Exception) {

        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN) //输入法不盖住按钮
        ARouter.getInstance().inject(this)
        provideViewModel()
        // addObserver takes a LifecycleObserver, so BaseViewModel is one, and from here on it
        // receives this activity's lifecycle events.
        lifecycle.addObserver(viewModel)
    }

    protected abstract fun initViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        context = this
    }

    /**
     * 获取viewModel
     */
    private fun provideViewModel() {
        val viewModelClass: Class<VM> = getViewModelClass(this.javaClass)
        // AndroidViewModelFactory builds VM through an (Application) constructor for
        // AndroidViewModel subclasses and a no-argument one otherwise; the provider keeps the
        // instance across configuration changes, keyed by class.
        viewModel = ViewModelProvider(
            this,
            AndroidViewModelFactory.getInstance(application)
        )[viewModelClass]
    }

    private fun getViewModelClass(aClass: Class<*>): Class<VM> {
        // Climbs the superclasses the same way as setContentView but reads the second type
        // argument, e.g. class Home : MVBaseActivity<HomeBinding, HomeViewModel> gives
        // HomeViewModel; an intermediate generic base with only one type argument would put index
        // 1 out of range.
        return when (aClass.genericSuperclass) {
            is ParameterizedType -> {
                (aClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<VM>
            }
            else -> {
                getViewModelClass(aClass.superclass)
            }
        }
    }


    protected fun getColors(colorId: Int): Int {
        return resources.getColor(colorId)
    }

    protected fun onLeftClick() {
        finish()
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


    /**
     * Unlike BaseActivity, this hides the keyboard through the decor view's token and calls the
     * input method manager even when no view has focus.
     */
    fun closeKeyboard() {
        val imm: InputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (currentFocus != null) {
            closeKeyboard()
        }

        return super.onTouchEvent(event)
    }

}
