[playlist]
NumberOfEntries=1
File1=https://media.example/295/audio/owl-hours.wav
Title1=River Radio
Length1=-1
Version=2
