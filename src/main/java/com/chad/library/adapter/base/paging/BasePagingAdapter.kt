/*
 * Adapts a Paging PagingDataAdapter to a list where every row uses one layout resource, is bound
 * by the subclass's convert or convertPayloads, and can report clicks and long clicks on the whole
 * row or on chosen child views. Each ViewHolder is inflated from that layout and built by
 * reflection as the VH class found in the subclass's generic signature, or as a plain
 * BaseViewHolder when that fails. Listeners and child view ids are stored on the adapter but wired
 * into a holder only once, when it is created, so they must be set before the RecyclerView starts
 * creating holders. At click time the handlers read the holder's current binding position and pass
 * it to the protected on*Click hooks, which forward to the stored lambdas.
 */
package com.chad.library.adapter.base.paging

import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import util.LayoutInflaterUtils
import java.lang.reflect.Constructor
import java.lang.reflect.GenericSignatureFormatError
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.MalformedParameterizedTypeException
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType

/**
 * T is the non-null item type held in the paging list; VH is the holder type that
 * createBaseViewHolder tries to instantiate by reflection.
 */
abstract class BasePagingAdapter<T : Any, VH : BaseViewHolder> :
    PagingDataAdapter<T, VH> {

    /**
     * Null means no row click listener, and then bindClickListeners attaches no click handler to
     * holders created while it stays null.
     */
    private var mOnItemClickListener: ((adapter: BasePagingAdapter<T, VH>, view: View, position: Int) -> Unit)? =
        null
    private var mOnItemLongClickListener: ((adapter: BasePagingAdapter<T, VH>, view: View, position: Int) -> Boolean)? =
        null
    private var mOnItemChildClickListener: ((adapter: BasePagingAdapter<T, VH>, view: View, position: Int) -> Unit)? =
        null
    private var mOnItemChildLongClickListener: ((adapter: BasePagingAdapter<T, VH>, view: View, position: Int) -> Boolean)? =
        null

    /**
     * Set in onAttachedToRecyclerView and reset to null in onDetachedFromRecyclerView, so it holds
     * the last RecyclerView attached and is null once any detach happens.
     */
    var recyclerViewOrNull: RecyclerView? = null
        private set

    /**
     * The only layout inflated, whatever the view type, because onCreateDefViewHolder ignores
     * viewType.
     */
    @LayoutRes
    private val layoutResId: Int

    /**
     * A LinkedHashSet drops duplicate ids and keeps insertion order; bindClickListeners reads
     * these sets only when a holder is created.
     */
    private val childClickViewIds = LinkedHashSet<Int>()
    private val childLongClickViewIds = LinkedHashSet<Int>()

    /**
     * 只有一个 ItemType
     */
    constructor(@LayoutRes layoutResId: Int, diffCallback: DiffUtil.ItemCallback<T>) : super(
        diffCallback,
    ) {
        this.layoutResId = layoutResId
    }

    /**
     * 附加加载状态 Footer
     */
    fun withAttach(empty: View? = null): ConcatAdapter {
        // The returned ConcatAdapter, not this adapter, is what must be set on the RecyclerView
        // for the footer to appear after the paged rows.
        return withLoadStateFooter(
            footer = PagingFooterAdapter(this, empty)
        )
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // For a position that is still a placeholder, getItem returns null and the holder is left
        // with whatever content it had before.
        val item = getItem(position)
        item?.let {
            convert(holder, item)
        }
    }

    /**
     * Provides complete control over the binding of view holders if there is special
     * binding based on payloads.
     */
    override fun onBindViewHolder(holder: VH, position: Int, payloads: List<Any>) {
        // An empty payload list asks for a full rebind; a non-empty one goes only to
        // convertPayloads, which does nothing unless overridden.
        if (payloads.isEmpty()) {
            // Fallback to onBindViewHolder if no payloads are specified.
            onBindViewHolder(holder, position)
        } else {
            // Doing different things with non-empty payloads
            val item = getItem(position)
            // A null placeholder item skips the partial bind as well.
            item?.let {
                convertPayloads(holder, item, payloads)
            }
        }
    }

    /**
     * Implement this method and use the helpers to adapt the view to the given item.
     *
     * @param holder A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    protected abstract fun convert(holder: VH, item: T)

    /**
     * Called when Rebind Item Payloads
     */
    protected open fun convertPayloads(holder: VH, item: T, payloads: List<Any>) {
    }

    /**
     * 使用默认布局创建 ViewHolder
     */
    protected open fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH {
        // Every holder comes from layoutResId; a subclass needing several view types must override
        // this method.
        return createItemViewHolder(parent, layoutResId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // Listener wiring happens here and only here, so a recycled holder keeps the handlers it
        // got on creation.
        val holder = onCreateDefViewHolder(parent, viewType)

        /**
         * 绑定长按点击事件
         */
        bindClickListeners(holder, viewType)
        return holder
    }

    /**
     * 子控件点击 Listener
     */
    fun setOnItemChildClickListener(listener: ((adapter: BasePagingAdapter<T, VH>, view: View, position: Int) -> Unit)?) {
        mOnItemChildClickListener = listener
    }

    /**
     * 子控件长按 Listener
     */
    fun setOnItemChildLongClickListener(listener: ((adapter: BasePagingAdapter<T, VH>, view: View, position: Int) -> Boolean)?) {
        mOnItemChildLongClickListener = listener
    }

    /**
     * Item 点击
     */
    fun setOnItemClickListener(listener: ((adapter: BasePagingAdapter<T, VH>, view: View, position: Int) -> Unit)?) {
        mOnItemClickListener = listener
    }

    /**
     * Item 长按
     */
    fun setOnItemLongClickListener(listener: ((adapter: BasePagingAdapter<T, VH>, view: View, position: Int) -> Boolean)?) {
        mOnItemLongClickListener = listener
    }

    /**
     * 长按点击
     */
    protected open fun onItemLongClick(view: View, adapterPosition: Int): Boolean {
        // Returning false leaves the long press unconsumed when no listener is set.
        return if (mOnItemLongClickListener != null) {
            mOnItemLongClickListener!!(this, view, adapterPosition)
        } else false
    }

    /**
     * 点击事件
     */
    protected open fun onItemClick(view: View, adapterPosition: Int) {
        mOnItemClickListener?.invoke(this, view, adapterPosition)
    }

    /**
     * 子控件 点击事件
     */
    protected open fun onItemChildClick(view: View, adapterPosition: Int) {
        mOnItemChildClickListener?.invoke(this, view, adapterPosition)
    }

    /**
     * 子控件 长按点击事件
     */
    protected open fun onItemChildLongClick(view: View, adapterPosition: Int): Boolean {
        // Yields false when no child long-click listener is set, so the event is not consumed.
        return mOnItemChildLongClickListener?.let {
            mOnItemChildLongClickListener!!(this, view, adapterPosition)
        } ?: false
    }

    /**
     * 为子控件设置点击事件.
     */
    fun addChildClickViewIds(@IdRes vararg viewIds: Int) {
        // Ids already in the set are ignored; holders that already exist are not updated.
        for (viewId in viewIds) {
            childClickViewIds.add(viewId)
        }
    }

    /**
     * 为子控件设置长按事件.
     */
    fun addChildLongClickViewIds(@IdRes vararg viewIds: Int) {
        for (viewId in viewIds) {
            childLongClickViewIds.add(viewId)
        }
    }

    /**
     * 绑定View 点击事件
     */
    protected open fun bindClickListeners(viewHolder: VH, viewType: Int) {
        // 如果Item点击事件不为空
        if (mOnItemClickListener != null) {
            // The handler looks up the position at click time, because a recycled holder shows a
            // different item than when it was created.
            viewHolder.itemView.setOnClickListener {
                handleItemClick(viewHolder, this@BasePagingAdapter, it)
            }
        }
        // 如果Item长按事件不为空
        if (mOnItemLongClickListener != null) {
            viewHolder.itemView.setOnLongClickListener {
                handleItemLongClick(viewHolder, this@BasePagingAdapter, it)
            }
        }

        // 如果Item子控件点击事件不为空
        if (mOnItemChildClickListener != null) {
            // findViewById returns null for ids not present in the inflated layout, and those ids
            // are skipped.
            for (childClickViewId in getChildClickViewIds()) {
                viewHolder.itemView.findViewById<View>(childClickViewId)?.let { view ->
                    if (!view.isClickable) {
                        // Makes sure a child that is not clickable in its layout can still receive
                        // the click.
                        view.isClickable = true
                    }

                    // The lambda parameter is the child view that was clicked, and that view, not
                    // the row, is what reaches the listener.
                    view.setOnClickListener { itemView ->
                        handleChildClick(viewHolder, this@BasePagingAdapter, itemView)
                    }
                }
            }
        }

        // 如果Item子控件长按事件不为空
        if (mOnItemChildLongClickListener != null) {
            // The long-click wiring follows the same steps as the child clicks above, using the
            // long-click id set.
            for (childLongClickViewId in getChildLongClickViewIds()) {
                viewHolder.itemView.findViewById<View>(childLongClickViewId)?.let { view ->
                    if (!view.isLongClickable) {
                        view.isLongClickable = true
                    }

                    view.setOnLongClickListener { itemView: View ->
                        handleChildLongClick(
                            viewHolder,
                            this@BasePagingAdapter,
                            itemView
                        )
                    }
                }
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The super call runs first so the paging machinery sees the attachment before the
        // reference is stored.
        super.onAttachedToRecyclerView(recyclerView)
        recyclerViewOrNull = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerViewOrNull = null
    }

    /**
     * 获取子控件点击VIEW IDS 集合
     *
     * @return 子控件点击VIEW IDS 集合
     */
    fun getChildClickViewIds(): LinkedHashSet<Int> {
        // Returns the live set, so ids added through it affect holders created afterwards.
        return childClickViewIds
    }

    /**
     * 获取子控件长按VIEW IDS 集合
     *
     * @return 子控件长按VIEW IDS 集合
     */
    fun getChildLongClickViewIds(): LinkedHashSet<Int> {
        return childLongClickViewIds
    }


    /**
     * 返回Item子控件点击事件
     *
     * @return Item 子控件 Listener
     */
    fun getOnItemChildClickListener(): ((adapter: BasePagingAdapter<T, VH>, view: View, position: Int) -> Unit)? {
        return mOnItemChildClickListener
    }


    /**
     * 返回Item子控件长按事件
     *
     * @return Item 子控件长按 Listener
     */
    fun getOnItemChildLongClickListener(): ((adapter: BasePagingAdapter<T, VH>, view: View, position: Int) -> Boolean)? {
        return mOnItemChildLongClickListener
    }

    fun getOnItemClickListener(): ((adapter: BasePagingAdapter<T, VH>, view: View, position: Int) -> Unit)? {
        return mOnItemClickListener
    }

    fun getOnItemLongClickListener(): ((adapter: BasePagingAdapter<T, VH>, view: View, position: Int) -> Boolean)? {
        return mOnItemLongClickListener
    }

    /**
     * 用布局资源创建 Item 的 ViewHolder
     */
    protected open fun createItemViewHolder(parent: ViewGroup, @LayoutRes layoutResId: Int): VH {
        return createBaseViewHolder(LayoutInflaterUtils.inflateItemView(parent, layoutResId))
    }

    /**
     * Create a view holder, instantiating the generic VH class when it can be resolved
     */
    protected open fun createBaseViewHolder(view: View): VH {
        // Walks from the runtime class up to Object. Example: for MyAdapter :
        // BasePagingAdapter<User, MyHolder>, the first step reads BasePagingAdapter<User,
        // MyHolder> and finds MyHolder; for SubAdapter : MyAdapter, the first step finds no
        // parameterized superclass and the second step finds MyHolder.
        var temp: Class<*>? = javaClass
        var z: Class<*>? = null
        while (z == null && temp != null) {
            z = getGenericViewHolderClass(temp)
            temp = temp.superclass
        }
        // Check for VH
        return (if (z == null) {
            // No BaseViewHolder type argument anywhere in the chain, so a plain holder is made.
            BaseViewHolder(view)
        } else {
            // A null result from a failed reflective construction also falls back to a plain
            // BaseViewHolder through the elvis operator.
            createGenericViewHolder(z, view)
        } ?: BaseViewHolder(view)) as VH
    }

    /**
     * Returns the first type argument of z's generic superclass that is BaseViewHolder or a
     * subclass; a parameterized argument such as MyHolder<Foo> gives its raw class MyHolder.
     * Signature errors are printed and treated as not found.
     */
    private fun getGenericViewHolderClass(z: Class<*>): Class<*>? {
        try {
            val genericSuperclass = z.genericSuperclass
            if (genericSuperclass is ParameterizedType) {
                // getActualTypeArguments
                for (temp in genericSuperclass.actualTypeArguments) {
                    // Check for Type and BaseViewHolder
                    if (temp is Class<*>) {
                        if (BaseViewHolder::class.java.isAssignableFrom(temp)) {
                            return temp
                        }
                    } else if (temp is ParameterizedType) {
                        // getRawType
                        val rawType = temp.rawType
                        // Check for Type and BaseViewHolder
                        if (rawType is Class<*> && BaseViewHolder::class.java.isAssignableFrom(
                                rawType
                            )
                        ) {
                            return rawType
                        }
                    }
                }
            }
        } catch (e: GenericSignatureFormatError) {
            e.printStackTrace()
        } catch (e: TypeNotPresentException) {
            e.printStackTrace()
        } catch (e: MalformedParameterizedTypeException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 创建一个带 GenericViewHolder
     *
     * @param z    类
     * @param view View
     * @return VH
     */
    private fun createGenericViewHolder(z: Class<*>, view: View): VH? {
        try {
            val c: Constructor<*>?
            if (!z.isMemberClass || z.modifiers and Modifier.STATIC != 0) {
                // isAccessible is set so private or package-private constructors can be called.
                c = z.getDeclaredConstructor(View::class.java)
                c.isAccessible = true
                return c.newInstance(view) as VH
            }
            // The enclosing-instance parameter is looked up with the adapter's runtime class, and
            // this adapter is passed as that instance.
            c = z.getDeclaredConstructor(javaClass, View::class.java)
            c.isAccessible = true
            return c.newInstance(this, view) as VH
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
        // Any reflection failure is printed and reported as null so the caller can fall back.
        return null
    }


    /**
     * Item长按事件处理
     */
    private fun handleItemLongClick(
        viewHolder: BaseViewHolder,
        adapter: BasePagingAdapter<T, VH>,
        v: View
    ): Boolean {
        // bindingAdapterPosition is the position within this adapter, not within the ConcatAdapter
        // that also holds the footer.
        val adapterPosition = viewHolder.bindingAdapterPosition
        // RecyclerView.NO_ID converted to Int is -1, the value returned when the holder has no
        // position, for example during removal; the long press is then not consumed.
        return if (adapterPosition == RecyclerView.NO_ID.toInt()) {
            false
        } else adapter.onItemLongClick(v, adapterPosition)
    }

    /**
     * Item点击事件处理
     */
    private fun handleItemClick(
        viewHolder: BaseViewHolder,
        adapter: BasePagingAdapter<T, VH>,
        v: View
    ) {
        // A holder without a position drops the click instead of reporting -1.
        val adapterPosition = viewHolder.bindingAdapterPosition
        if (adapterPosition == RecyclerView.NO_ID.toInt()) {
            return
        }
        adapter.onItemClick(v, adapterPosition)
    }

    /**
     * Item子控件长按事件处理
     */
    private fun handleChildLongClick(
        viewHolder: BaseViewHolder,
        adapter: BasePagingAdapter<T, VH>,
        v: View
    ): Boolean {
        // Same -1 check as the row long click, applied to a child view.
        val adapterPosition = viewHolder.bindingAdapterPosition
        return if (adapterPosition == RecyclerView.NO_ID.toInt()) {
            false
        } else adapter.onItemChildLongClick(v, adapterPosition)
    }

    /**
     * Item子控件点击事件处理
     */
    private fun handleChildClick(
        viewHolder: BaseViewHolder,
        adapter: BasePagingAdapter<T, VH>,
        v: View
    ) {
        // Same -1 check as the row click; the clicked child view is passed on with the row's
        // position.
        val adapterPosition = viewHolder.bindingAdapterPosition
        if (adapterPosition == RecyclerView.NO_ID.toInt()) {
            return
        }
        adapter.onItemChildClick(v, adapterPosition)
    }
}
