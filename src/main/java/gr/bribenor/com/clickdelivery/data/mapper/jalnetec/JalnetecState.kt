package gr.bribenor.com.clickdelivery.data.mapper.jalnetec

/**
 * The jalnetec state a JalnetecMapModel holds, parceled by constant name. Written from its callers,
 * which name only NONE (the model's default); the other states are not known from the tree.
 */
enum class JalnetecState {
    NONE
}
