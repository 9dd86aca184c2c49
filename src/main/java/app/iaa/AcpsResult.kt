package app.iaa

/**
 * What a UrlHandler's setListener receives about an announcement (IaaParser.IaaSettings).
 */
interface AcpsResult
