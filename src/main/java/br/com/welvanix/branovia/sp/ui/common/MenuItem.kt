package br.com.welvanix.branovia.sp.ui.common

/** Opção de menu: título e ícone opcional. */
data class MenuItem(
  val title: String,
  val icon: Int? = null
)
