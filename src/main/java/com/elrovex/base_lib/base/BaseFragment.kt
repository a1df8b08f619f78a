/*
 * Base fragment that builds its view from the ViewBinding named by its type argument, runs ARouter
 * injection unless IsEnableARouter is false, and calls initData on the first resume after each
 * view creation. isFirstLoad links onResume and onDestroyView: it is cleared after initData and
 * set again when the view is destroyed, so a recreated view loads its data again.
 */
package com.elrovex.base_lib.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType

/**
 * Fragment基类
 */
abstract class BaseFragment<T : ViewBinding> : Fragment() {
    var mContext: Context? = null

    //是否第一次加载
    var isFirstLoad = true
    lateinit var viewBinding: T
    lateinit var mView: View
    var IsEnableARouter:Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        mContext = activity
        if (IsEnableARouter)
            ARouter.getInstance().inject(this)

        try {
            val clazz: Class<T> =
                (this.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments.get(0) as Class<T>
            val inflate = clazz.getMethod("inflate", LayoutInflater::class.java)
            // Inflates with the fragment's own layoutInflater and no parent, so the inflater and
            // container arguments go unused.
            viewBinding = inflate.invoke(null, layoutInflater) as T
            mView = viewBinding.root
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
        // If reflection failed above, mView was never set and this read throws
        // UninitializedPropertyAccessException.
        return mView
    }


    protected abstract fun initData()


    override fun onResume() {
        super.onResume()
        if (isFirstLoad) {
            initData()
            isFirstLoad = false
        }
    }

    protected abstract fun getLayoutId(): Int
    fun toActivity(c: Class<*>) {
        val intent = Intent(activity, c)
        startActivity(intent)
    }

    fun toActivity(intent: Intent) {
        startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isFirstLoad = true
    }

    override fun onDestroy() {
        super.onDestroy()
        mContext = null
    }
}
