package tasks

/**
 * A task of either services: type 0 holds a Google Task, any other a Huawei Task.
 */
class MappedTask(val task: Any, val type: Int)
