package json

import app.component3.ComponentTypes
import api.command.ApiCommand
import com.bribenor.data.deserializer.component.CommandDeserializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import addon.api.ApiEntity
import com.bribenor.data.deserializer.CatalogDeserializer
import com.bribenor.data.deserializer.ActionAdapters

/**
 * The one Gson setup of the app's backend client (RetrofitProvider) and of the commands it reads from deep
 * links and web pages, in the backend's date form ("yyyy-MM-dd HH:mm:ss", no zone). Each build() returns a
 * new instance. The api models' polymorphic adapters join here as they come into the build:
 * ApiCommand -> CommandDeserializer, ApiEntity -> CatalogDeserializer, ActionAdapters.typeAdapterFactory(),
 * ComponentTypes.typeAdapterFactory().
 */
object GsonFactory {
    @JvmStatic
    fun build(): Gson = GsonBuilder()
        .setDateFormat("yyyy-MM-dd HH:mm:ss")
        .registerTypeAdapter(ApiEntity::class.java, CatalogDeserializer())
        .registerTypeAdapter(ApiCommand::class.java, CommandDeserializer())
        .registerTypeAdapterFactory(ActionAdapters.typeAdapterFactory())
        .registerTypeAdapterFactory(ComponentTypes.typeAdapterFactory())
        .create()
}
