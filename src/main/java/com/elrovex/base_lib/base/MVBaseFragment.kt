/*
 * Base fragment that builds its view binding and ViewModel from the subclass's two generic type
 * arguments. onCreateView optionally runs ARouter injection, inflates the binding by calling its
 * static inflate method through reflection, then creates the ViewModel and registers it as a
 * lifecycle observer. initData runs once per view, on the first onResume after the view is
 * created, because onDestroyView resets the flag. Subclasses must declare concrete binding and
 * ViewModel types.
 */
package com.elrovex.base_lib.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType

/**
 * Description : MV Base Fragment
 */

abstract class MVBaseFragment<T : ViewBinding, VM : BaseViewModel> : Fragment() {
    lateinit var viewBinding: T
    lateinit var viewModel: VM
    var isDefaultShowDialog: Boolean = true//该字段为是否默认弹出加载窗口
    var IsEnableARouter = true//该字段为是否使用AROUTER 绑定
    var isFirstLoad = true
    lateinit var mView:View
    private var mContext:Context?=null
    protected abstract val layoutId:Int
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mContext = activity
        if (IsEnableARouter) {
            ARouter.getInstance().inject(this);
        }
        //使用反射 填充布局
        try {
            // Reads only the direct superclass, so the subclass must extend MVBaseFragment with
            // concrete types; otherwise a ClassCastException escapes these catches.
            val bindingClass =
                (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<T>
            val method = bindingClass.getMethod("inflate", LayoutInflater::class.java)
            // The target is null because the binding class's inflate method is static; the call
            // passes this fragment's layoutInflater, not the inflater parameter.
            viewBinding = method.invoke(null, layoutInflater) as T

            mView = viewBinding.root;
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }

        // If reflection failed above, mView was never set and the return below throws
        // UninitializedPropertyAccessException.
        provideViewModel()

        lifecycle.addObserver(viewModel)

        return mView
    }



    override fun onResume() {
        super.onResume()
//懒加载(fragmentpager)
        if (isFirstLoad==true){
            initData();
            isFirstLoad = false;
        }
    }
    protected abstract fun initData();


    fun getMContext(): Context?{
        return  mContext;
    }

    fun setMContext(context: Context?){
        mContext = context;
    }

    fun toActivity(c : Class<*>){
        startActivity(Intent(activity, c))
    }
    fun toActivity(intent: Intent){
        startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets a recreated view load its data again on the next onResume.
        isFirstLoad = true;
    }

    override fun onDestroy() {
        super.onDestroy()
        mContext = null;
    }

    private fun provideViewModel() {
        val viewModelClass = getViewModelClass(javaClass)
        viewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
        ).get(viewModelClass)
    }


    /**
     * Climbs superclasses until one is parameterized and takes its second argument. For example, A
     * : MVBaseFragment<ABinding, AVM>, with B : A, gives AVM for B.
     */
    private fun getViewModelClass(aClass: Class<*>):Class<VM> {
        val genericSuperclass = aClass.genericSuperclass
        return if (genericSuperclass is ParameterizedType) {
            //拿到class对象
            genericSuperclass.actualTypeArguments[1] as Class<VM>
        }else {
            getViewModelClass(aClass.superclass)
        }


    }
}
