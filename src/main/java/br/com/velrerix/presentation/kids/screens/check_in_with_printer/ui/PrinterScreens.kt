package br.com.velrerix.presentation.kids.screens.check_in_with_printer.ui

// the printer check-in's two views: the kids' cards, or the QR reader.
enum class PrinterScreens { Main, QrCodeReader }
