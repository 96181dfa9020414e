package api;

/**
 * The file-download Retrofit service, created by NetworkServiceModule.provideDownloadFileService.
 * Missing from the tree; nothing in the tree calls a member of it, so it declares none.
 */
public interface DownloadFileService {
}
