package app.textstring

import com.bribenor.domain.model.common.DomainTextString
import com.bribenor.domain.model.common.DomainTextStringResource

// String to DomainTextString
fun String.toDomainModel() = DomainTextString(this)

//resource
fun Int.toDomainModel(vararg args: String? = arrayOf()) = DomainTextStringResource(this, args.filterNotNull())
