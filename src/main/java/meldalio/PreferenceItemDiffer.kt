package meldalio

// Two items are the same entry when their ids match.
val areItemsTheSame: (PreferenceItem, PreferenceItem) -> Boolean = { lhs, rhs ->
  lhs.id == rhs.id
}
