package defpackage

import androidx.recyclerview.widget.RecyclerView

/**
 * Базовый класс для создания делегатов RecyclerView.
 * Умеет работать только с нашим типом данных [ListItem], но холдер
 * может быть произвольным.
 *
 * При наследовании дочерних классов следует указывать значение дженерика [T],
 * ограничивающее класс которым будет представлен элемент в списке.
 * Например, [BaseListItemDelegate]<[ListItem.Music]>, что в свою очередь позволит
 * переопределить метод [isForItem] следующим образом:
 * ```kotlin
 * override fun isForItem(item: ListItem): Boolean = item is ListItem.Music
 * ```
 * И метод [bind] будет ожидать [ListItem.Music] в виде параметра.
 * ```kotlin
 * override fun bind(item: ListItem.Music, viewHolder: MusicViewHolder, payloads: List<Any>) {
 *      // actions with item here
 * }
 * ```
 *
 * Так же в дочернем классе следует указывать дженерик [VH], который будет ограничен <[VH]>
 * классом, который будет в дальнейшем использоваться в vh. Значение [VH] будет передаваться
 * как параметр в методе [bind] вместе с инстансом класса
 *
 * @param T класс, представляющий собой некий айтем в списке
 * @param VH[RecyclerView.ViewHolder] дочерний класс, который будет использоваться в [bind]
 */
abstract class BaseListItemDelegate<
    T : ListItem,
    VH : RecyclerView.ViewHolder
>: AdapterDelegate<List<ListItem>>() {

    // Must accept only items of type T: onBindViewHolder casts the item and holder without
    // checking, so a mismatch fails at bind time.
    abstract fun isForItem(item: ListItem): Boolean

    override fun isForViewType(
        items: List<ListItem>,
        position: Int
    ): Boolean = isForItem(items[position])

    // If the last payload is itself a list, only that inner list goes to bind; otherwise all
    // payloads pass as given. An empty list stays empty, meaning a full bind.
    override fun onBindViewHolder(
        items: List<ListItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        originalPayloads: List<Any>
    ) = bind(
        item = items[position] as T,
        viewHolder = viewHolder as VH,
        payload = originalPayloads.takeIf { it.isNotEmpty() && it.last() is List<*> }
            ?.let { it.last() as List<Any> }
            ?: originalPayloads
    )

    abstract fun bind(
        item: T,
        viewHolder: VH,
        payload: List<Any>
    )
}
