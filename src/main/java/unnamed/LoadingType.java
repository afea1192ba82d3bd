package unnamed;

/** What a running request is doing, for the loading indicator. */
public enum LoadingType {
    INIT_DATA, LOADING_DATA, GET_FORM_DATA, COMMIT_FORM_DATA
}
