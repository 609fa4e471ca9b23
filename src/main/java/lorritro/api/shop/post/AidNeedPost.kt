package lorritro.api.shop.post

/**
 * The aid need a user submits: the chosen need and the user's id.
 */
class AidNeedPost(val aidNeed: String?, val userId: String?)
