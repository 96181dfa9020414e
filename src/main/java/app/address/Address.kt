package app.address

/**
 * An address suggestion as the compose address screens show it: its id (the address hash) reported
 * on click, street and number on one line, area, city and zip on the next. Missing from the tree;
 * written from mappers.toComposeAddAddress and its readers (AddressAddScreen, AddressMapViewModel).
 */
data class Address(
    val id: String,
    val area: String,
    val city: String,
    val zip: String,
    val street: String,
    val number: String
)
