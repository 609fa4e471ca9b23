package lorritro.api.shop.entity

/**
 * A shop item of the hearing solution list: its id, title, price and picture path.
 */
class ShopItem {
    var id: String? = null
    var title: String? = null
    var price: String? = null
    var photo: String? = null
}
