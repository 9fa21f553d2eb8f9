package app.resolution;

/**
 * Outcome of looking a class up as Kotlin binary class: Resolved, NotFound or Unknown (in
 * app.scopes).
 */
public abstract class Resolution {
}
