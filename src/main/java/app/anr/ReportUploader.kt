package app.anr

/** Uploads saved ANR reports; its upload callbacks are guarded under this class. */
class ReportUploader
