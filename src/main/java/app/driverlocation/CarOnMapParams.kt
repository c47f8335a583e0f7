package app.driverlocation

/**
 * Input of the driver-on-map component. The component reads the order, its driver and the map
 * from its channels and services, so the input carries nothing.
 */
class CarOnMapParams
