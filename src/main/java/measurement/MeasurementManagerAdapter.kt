package measurement

import android.adservices.measurement.MeasurementManager

/** Holds the platform's attribution-measurement manager for the code that reports through it. */
class MeasurementManagerAdapter(val manager: MeasurementManager)
